/*
 * Fetches payment details by id for a PayDetailsView and reports them through getDataResult, with
 * true and the data on success, or false, null and ErrorHandler's message on failure.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.PayDetails
import com.dortatia.mine.view.PayDetailsView

class PayDetailsPresenter : BasePresenter<PayDetailsView>() {
    /**
     * 获取支付详情
     */
    fun loadPayDetails(id: String?) {
        checkAttached()
        // id may be null and is forwarded as is; this request shows no loading indicator.
        val observable = UserApiCaller.getApi().selectPayDetails(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PayDetails>()
        observer.onNext {
            getView()?.getDataResult(true, it, "")
        }
        observer.onError {
            val exception = ErrorHandler.handle(it)
            getView()?.getDataResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
