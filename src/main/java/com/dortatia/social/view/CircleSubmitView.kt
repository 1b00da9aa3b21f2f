/*
 * Callback contract for submitting a circle, reporting only success and a message.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2

interface CircleSubmitView : LoadingView2 {
    fun submitResult(
        success: Boolean,
        message:String
    )
}
