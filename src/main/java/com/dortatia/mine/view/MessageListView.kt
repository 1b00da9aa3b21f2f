/*
 * Receives a nullable MyMessage list with a success flag and message from the presenter.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyMessage

interface MessageListView : LoadingView2 {
    fun getListResult(success: Boolean, data: MutableList<MyMessage>?, msg: String)
}
