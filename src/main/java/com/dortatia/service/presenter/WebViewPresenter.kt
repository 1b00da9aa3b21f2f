package com.dortatia.service.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.service.api.ServiceCaller
import com.dortatia.service.api.ServiceCallerApi
import com.dortatia.service.contract.WebDetailView
import com.dortatia.service.module.MessageDetail

/**
 * Each load calls loading first and stopLoad on both success and error, so the indicator is
 * cleared before any result reaches the view.
 */
class WebViewPresenter : BasePresenter<WebDetailView>() {

    fun loadGDToken(loginBean: UserLoginBean?) {
        next()
        view()?.loading()
        val subscriber = CallbackObserver<String>().apply {
            onSuccess { result ->
                view()?.stopLoad()
                view()?.getTokenResult(
                    true,
                    result,
                    "",loginBean
                )
            }
            onError {
                view()?.stopLoad()
                view()?.getTokenResult(false, null, ErrorHandler.handle(it).errorMsg,null)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .getGDToken()
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        // The subscription is handed to addDisposable, as in the other loads here.
        addDisposable(subscriber.disposable())
    }


    fun loadMessageDetail(id: String?, resourceType: Int?, kind: Int?) {
        next()
        view()?.loading()
        val subscriber = CallbackObserver<MessageDetail>().apply {
            onSuccess { result ->
                view()?.stopLoad()
                view()?.messageDetailResult(
                    true,
                    result,
                    ""
                )
            }
            onError {
                view()?.stopLoad()
                view()?.messageDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .selectMessageDetail(id, resourceType)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }


    /**
     * Notices report through messageDetailResult, the same callback as loadMessageDetail, so the
     * view cannot tell from the callback which kind of detail arrived.
     */
    fun loadNoticeDetail(cnID: String?) {
        next()
        view()?.loading()
        val subscriber = CallbackObserver<MessageDetail>().apply {
            onSuccess { result ->
                view()?.stopLoad()
                view()?.messageDetailResult(
                    true,
                    result,
                    ""
                )
            }
            onError {
                view()?.stopLoad()
                view()?.messageDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        (ServiceCaller.instance.getApi() as ServiceCallerApi)
            .comNoticeDetail(cnID)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }
}
