/*
 * Drives a TokenMessageView through three requests: fetching a token, and loading a message detail
 * or a notice detail by id. Each request calls checkAttached, shows loading, and passes the API
 * call through BaseResponseRx.validateToMain() before subscribing. Both outcomes call stopLoad
 * before the result callback, and each disposable goes to addDisposable.
 */
package com.dortatia.service.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.service.api.ServiceApiCaller
import com.dortatia.service.view.TokenMessageView
import com.dortatia.service.module.MessageDetail

class MessagePresenter :BasePresenter<TokenMessageView>() {
    
    /**
     * The caller's UserLoginBean is not sent with the request. It is only passed back to
     * getTokenResult on success, and null is passed on failure, so the view can tie a token to the
     * login it started.
     */
    fun requestToken(bean: UserLoginBean){
        checkAttached()
        view?.loading()
        val observable = ServiceApiCaller.api.fetchGdToken()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // stopLoad runs before the result in both branches, so the loading state is already
        // cleared when the view handles the outcome.
        observer.onSuccess {
            view?.stopLoad()
            view?.getTokenResult(true,it,"",bean)
        }
        observer.onError {
            view?.stopLoad()
            view?.getTokenResult(false,null,ErrorHandler.handle(it).errorMsg,null)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)

    }
    
    /**
     * Success gives an empty message string. Failure gives a null detail and the text from
     * ErrorHandler.handle.
     */
    fun loadMessageDetail(id:String){
        checkAttached()
        view?.loading()
        val observable = ServiceApiCaller.api.fetchMessageDetail(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MessageDetail>()
        observer.onSuccess {
            view?.stopLoad()
            view?.messageDetailResult(true,it,"")
        }
        observer.onError { 
            view?.stopLoad()
            view?.messageDetailResult(false,null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Uses fetchNoticeInfo but reports through the same messageDetailResult as loadMessageDetail,
     * so the view cannot tell from the callback which of the two requests produced a result.
     */
    fun loadNoticeDetail(id:String){
        checkAttached()
        view?.loading()
        val observable = ServiceApiCaller.api.fetchNoticeInfo(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MessageDetail>()
        observer.onSuccess {
            view?.stopLoad()
            view?.messageDetailResult(true,it,"")
        }
        observer.onError { 
            view?.stopLoad()
            view?.messageDetailResult(false,null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
