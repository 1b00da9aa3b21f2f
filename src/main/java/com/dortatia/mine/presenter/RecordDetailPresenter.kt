/*
 * Loads the payment details for one buildId and passes them, or the handled error message, to the
 * attached RecordDetailView through getDataResult. It calls neither loading nor stopLoad around
 * the request.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.core.mine.net.MineCaller
import com.core.mine.view.RecordDetailView
import com.dortatia.common.net.CallbackObserver as RxObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.PayDetails

class RecordDetailPresenter : BasePresenter<RecordDetailView>() {
    fun loadRecordDetail(buildId: String?) {
        checkViewAttached()
        val observable = MineCaller.api.selectPayDetail(buildId)
                .compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<PayDetails>()
        observer.setOnNext {
            // An empty string is passed as the message on success.
            getView()?.getDataResult(true, it, "")
        }
        observer.setOnError {
            getView()?.getDataResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
