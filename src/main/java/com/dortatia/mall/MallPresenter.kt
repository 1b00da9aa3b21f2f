/*
 * Calls MallCaller's login for an area and passes the outcome to the view's loginResult, with the
 * returned string on success or ErrorHandler's message on failure.
 */
package com.dortatia.mall

import com.dortatia.common.base.BasePresenter
import com.dortatia.mall.MallCaller
import com.dortatia.mall.LoginView as MallView

import com.dortatia.common.net.CallbackObserver

import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class MallPresenter : BasePresenter<MallView>() {

    fun login(areaid: String) {
        val observable = MallCaller.api.login(areaid).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.loginResult(true, it)
        }
        observer.onError {
            view?.loginResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        // Registering the subscription lets the presenter dispose of it with its other work.
        addDisposable(observer.disposable())
    }
}
