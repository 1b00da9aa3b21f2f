package com.dortatia.im.mvp.presenter

import cn.jpush.im.android.api.model.Conversation
import com.dortatia.common.base.BasePresenter
import com.dortatia.im.mvp.view.ChatView

class ChatPresenter : BasePresenter<ChatView>() {

    /**
     * 加载会话中更早的一页消息
     * @param offset 每页条数
     * @param count 已显示的条数（从最新往前跳过这些）
     */
    fun loadMessages(conversation: Conversation, offset: Int, count: Int) {
        checkAttached()
        view?.getMessageResult(conversation.getMessagesFromNewest(count, offset))
    }
}
