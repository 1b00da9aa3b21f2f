/*
 * Fetches a GD token, a message detail or a notice detail through the ServiceApi2 API and hands
 * the outcome to the attached TokenMessageView. Each load follows the same steps: check the view
 * is attached, show loading, then build a CallbackObserver. The response is then validated and
 * delivered on the main thread by BaseResponseRx.validateToMain. Both success and error stop the
 * loading indicator before passing on the result or the handled error message. Each subscription's
 * disposable goes to the base presenter.
 */
package com.dortatia.service.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.service.api.ServiceApiCaller as ServiceCaller
import com.dortatia.service.api.ServiceApi2 as ServiceCallerApi
import com.dortatia.service.view.TokenMessageView as WebDetailView
import com.dortatia.service.module.MessageDetail

class WebViewPresenter : BasePresenter<WebDetailView>() {

    /**
     * The given loginBean is passed back unchanged with the token on success; on failure the view
     * gets null for both result and loginBean.
     */
    fun loadGDToken(loginBean: UserLoginBean?) {
        checkAttached()
        view?.loading()
        val subscriber = CallbackObserver<String>().apply {
            onSuccess { result ->
                view?.stopLoad()
                view?.getTokenResult(
                    true,
                    result,
                    "",loginBean
                )
            }
            onError {
                view?.stopLoad()
                // ErrorHandler turns the raw throwable into a user-facing message, which is passed
                // along with a failed flag.
                view?.getTokenResult(false, null, ErrorHandler.handle(it).errorMsg,null)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .fetchGdToken()
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        // Registers the subscription with the base presenter so the request can be disposed along
        // with the presenter.
        addDisposable(subscriber.disposable())
    }


    /**
     * Only id reaches the request, and a null id is sent as an empty string.
     */
    fun loadMessageDetail(id: String?, resourceType: Int?, kind: Int?) {
        checkAttached()
        view?.loading()
        val subscriber = CallbackObserver<MessageDetail>().apply {
            onSuccess { result ->
                view?.stopLoad()
                view?.messageDetailResult(
                    true,
                    result,
                    ""
                )
            }
            onError {
                view?.stopLoad()
                view?.messageDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .fetchMessageDetail(id ?: "")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }


    /**
     * Reports through messageDetailResult like loadMessageDetail, so the view cannot tell the two
     * responses apart; a null cnID is sent as an empty string.
     */
    fun loadNoticeDetail(cnID: String?) {
        checkAttached()
        view?.loading()
        val subscriber = CallbackObserver<MessageDetail>().apply {
            onSuccess { result ->
                view?.stopLoad()
                view?.messageDetailResult(
                    true,
                    result,
                    ""
                )
            }
            onError {
                view?.stopLoad()
                view?.messageDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .fetchNoticeInfo(cnID ?: "")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }
}
