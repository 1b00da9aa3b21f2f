/*
 * Callback contract that delivers the open-screen result to the splash screen.
 */
package com.dortatia.wkcommunity

import com.dortatia.common.base.LoadingView2
import com.dortatia.login.OpenScreenBean

interface SplashView : LoadingView2 {
    fun result(status:Boolean,bean:OpenScreenBean?)
}
