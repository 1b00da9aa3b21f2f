/*
 * Loads one page of the user's messages and reports it to a MessageListView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyMessage
import com.dortatia.mine.view.MessageListView

class MessagePresenter: BasePresenter<MessageListView>() {
    fun loadMessages(page:Int){
        checkAttached()
        // The page number goes to the API as given, and this method neither checks its range nor
        // tracks which pages were loaded.
        val observable = UserApiCaller.api.selectMessageList(page)
            .compose(BaseResponseRx.validateToMain<MutableList<MyMessage>>())
        val observer = CallbackObserver<MutableList<MyMessage>>()
        observer.onSuccess { list->
            view?.stopLoad()
            view?.getListResult(true,list,"")
        }
        observer.onError {
            // stopLoad comes before the result on both outcomes, so the view's loading state is
            // cleared even when the request fails.
            view?.stopLoad()
            view?.getListResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
