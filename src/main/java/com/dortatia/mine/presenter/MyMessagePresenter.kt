/*
 * Loads one page of messages and passes it to MyMessageView, hiding the loading indicator before
 * either outcome is reported.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.net.MineCaller
import app.core.mine.view.MyMessageView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyMessage

class MyMessagePresenter : BasePresenter<MyMessageView>(){

    /**
     * 加载消息列表
     */
    fun loadMessageList(curPage:Int) {
        unsubscribe()
        val observable = MineCaller.api.selectMessage(curPage)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<MyMessage>>()
        subscriber.onSuccess { v: List<MyMessage> ->
            view?.stopLoad()
            view?.getListResult(true, v, "")
        }
        // On error, stopLoad() runs first, and then the view receives false, a null list and
        // ErrorHandler's message.
        subscriber.onError { t: Throwable ->
            view?.stopLoad()
            view?.getListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(subscriber)
        val disposable = subscriber.disposable()
        addDisposable(disposable)
    }
}
