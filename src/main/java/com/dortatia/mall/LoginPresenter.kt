/*
 * Requests a login ticket for an area through MallCaller's API and reports the outcome to the
 * attached LoginView: the ticket on success, or the handled error message on failure.
 */
package com.dortatia.mall

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class LoginPresenter : BasePresenter<LoginView>(){

    fun login(areaId: String) {
        val observable = MallCaller.api.login(areaId)
                .compose(BaseResponseRx.validateToMain())
        val callback = CallbackObserver<String>()
        // The safe call skips delivery when no view is attached.
        callback.next { ticket -> getView()?.loginResult(true, ticket) }
        callback.error {
            getView()?.loginResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(callback)
        addDisposable(callback.getDisposable())
    }

}
