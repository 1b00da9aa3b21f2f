/*
 * Callback contract for submitting a reply, with a coded error callback alongside the submit
 * result.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2

interface ReplySubmitView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun submitResult(
        success: Boolean,
        message:String
    )
}
