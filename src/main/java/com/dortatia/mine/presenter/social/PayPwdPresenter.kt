/*
 * Presenter for the payment-password screens. Each call shows the view's loading state and sends
 * one WalletApiCaller request composed with BaseResponseRx.validateToMain(). When the request
 * ends, it stops loading and reports a boolean result with a message to the attached PwdCallback.
 * Each subscription's disposable is handed to addDisposable.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.social.callback.PwdCallback

class PayPwdPresenter : BasePresenter<PwdCallback>() {
    fun setPayPwd(pwd: String?, type: Int?, verCode: String?) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .setPayPwd(pwd, type, verCode)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            // Success reports a fixed message, and the String the server returns is ignored.
            getView()?.setPayPwdResult(true, "设置成功")
        }
        observer.onError {
            getView()?.stopLoad()
            // Any kind of failure is turned into displayable text by ErrorHandler.handle, so the
            // view gets a message instead of the throwable.
            getView()?.setPayPwdResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun validateOldPwd(oldPwd: String?) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .checkOldPwd(oldPwd)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            // Success carries an empty message, unlike setPayPwd.
            getView()?.validationOldPwdResult(true, "")
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.validationOldPwdResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
