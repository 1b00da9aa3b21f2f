package com.dortatia.message.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.ErrorHandler
import com.dortatia.message.MessageApiCaller
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.entity.MessageUnreadEntity
import com.dortatia.message.view.MessageListView

class MessagePresenter : BasePresenter<MessageListView>() {

    /**
     * 按类型加载消息列表：1 物业、2 互助、3 圈子（社区消息，物业的 requestType 为 0）、4 钱包、5 系统
     */
    fun loadMessagesByType(pageIndex: Int, type: Int, areaId: String?) {
        checkAttached()
        val api = MessageApiCaller.api
        val observable = when (type) {
            4 -> api.payMessageList(pageIndex)
            5 -> api.sysMessageList(pageIndex)
            else -> api.socialMessageList(pageIndex, if (type == 1) 0 else type, areaId)
        }.compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<MessageEntity>>()
        observer.success { view?.getMessageResult(true, it.toMutableList(), "") }
        observer.failure { view?.getMessageResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 某类消息全部已读
     */
    fun markAllRead(requestType: Int, areaId: String?) {
        checkAttached()
        val observable = MessageApiCaller.api.allReadMessage(requestType, areaId ?: "")
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.success { view?.allReadMessageResult(true, it) }
        observer.failure { view?.allReadMessageResult(false, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 系统消息详情（查看即已读）
     */
    fun loadSysMessageDetail(id: String, type: Int) {
        checkAttached()
        val observable = MessageApiCaller.api.payMessageDetail(id, type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MessageEntity>()
        observer.success { view?.sysMessageDetailResult(true, it, "") }
        observer.failure { view?.sysMessageDetailResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 各类未读消息数量
     */
    fun loadUnreadCount(areaId: String?) {
        checkAttached()
        val observable = MessageApiCaller.api.selectMessageUnreadCount(areaId ?: "")
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MessageUnreadEntity>()
        observer.success { view?.getMessageUnReadCountResult(true, it, "") }
        observer.failure { view?.getMessageUnReadCountResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
