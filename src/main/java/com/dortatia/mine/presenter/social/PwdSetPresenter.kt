/*
 * Fetches payment-setting data for a PwdSetCallback view and reports it through getDataResult: the
 * PwdSetEntity with an empty message on success, or null with the ErrorHandler message on failure.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.PwdSetEntity
import com.dortatia.mine.social.callback.PwdSetCallback

class PwdSetPresenter : BasePresenter<PwdSetCallback>() {

    fun loadPwdSetInfo() {
        // No loading() or stopLoad() is called here, so any progress display for this request is
        // left to the view.
        checkAttached()
        val observable = WalletApiCaller.api
                .getPaymentSet()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PwdSetEntity>()
        observer.onNext {
            getView()?.getDataResult(true, it, "")
        }
        observer.onError {
            getView()?.getDataResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
