package com.dortatia.im.mvp.view

import cn.jpush.im.android.api.model.Message
import com.dortatia.common.base.LoadingView2

interface ChatView : LoadingView2 {
    /**
     * 一页历史消息（由旧到新），空表示没有更早的消息
     */
    fun getMessageResult(messages: MutableList<Message>)

    fun error(code: Int, msg: String)
}
