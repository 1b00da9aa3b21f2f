package com.dortatia.message.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.ErrorHandler
import com.dortatia.message.MessageApiCaller
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.view.PayMessageDetailView

class PayMessagePresenter : BasePresenter<PayMessageDetailView>() {

    /**
     * 支付消息详情（查看即已读）
     */
    fun payMessage(id: String) {
        checkAttached()
        val observable = MessageApiCaller.api.payMessageDetail(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MessageEntity>()
        observer.success { view?.payMessageDetailResult(true, it, "") }
        observer.failure { view?.payMessageDetailResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
