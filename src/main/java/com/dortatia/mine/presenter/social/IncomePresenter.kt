/*
 * Fetches income data for a MyIncomeCallback view and reports it through inComeResult: true with
 * the entity and an empty message on success, or false with null and ErrorHandler's message on
 * failure.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApi
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.MyIncomeEntity
import com.dortatia.mine.social.callback.MyIncomeCallback

class IncomePresenter : BasePresenter<MyIncomeCallback>() {

    /**
     * 我的收益
     */
    fun loadIncome() {
        checkAttached()
        val observable = WalletApiCaller.getApi().getIncome()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MyIncomeEntity>()
        observer.onNext {
            getView()?.inComeResult(true, it, "")
        }
        observer.onError {
            val exception = ErrorHandler.handle(it)
            getView()?.inComeResult(false, null, exception.errorMsg)
        }
        // The handlers are set before subscribing, and the observer's disposable is read after
        // subscribe and passed to addDisposable.
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
