/*
 * Callbacks a screen implements to receive an activity's detail, an apply outcome and coded
 * errors, on top of LoadingView2.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ActiveDetail

interface ActiveDetailView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun activeDetaiLResult(success: Boolean, data: ActiveDetail?, msg: String)
    fun applyResult(success: Boolean, msg:String)

}
