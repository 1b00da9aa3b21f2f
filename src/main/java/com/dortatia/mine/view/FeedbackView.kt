/*
 * Feedback screen contract: the presenter delivers the nullable feedback type list, the submit
 * outcome, or a coded error.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.FeedBackTypeBean

interface FeedbackView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun feedbackTypeResult(success: Boolean, list: MutableList<FeedBackTypeBean>?, msg: String)

    fun submitResult(success: Boolean, msg: String)
}
