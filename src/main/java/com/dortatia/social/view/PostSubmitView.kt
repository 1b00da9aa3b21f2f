/*
 * Callback contract for submitting a post, reporting success and a message.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2

interface PostSubmitView : LoadingView2 {
    fun submitResult(
        success: Boolean,
        message:String
    )
}
