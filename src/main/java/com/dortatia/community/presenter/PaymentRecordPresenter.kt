/*
 * Loads paged payment records and sends receipt print requests for PaymentRecordView. Each outcome
 * is reported back to the view, and every subscription is registered with addDisposable.
 */
package com.dortatia.community.presenter

import android.widget.Toast
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.PaymentRecordEntity
import com.dortatia.community.view.PaymentRecordView

class PaymentRecordPresenter: BasePresenter<PaymentRecordView>() {

    fun loadPaymentRecords(page: Int, proofId: String?) {
        checkAttached()

        // The page size is fixed at 10, so page 2 asks for the second block of ten records. Both
        // results and errors go to paymentRecordResult.
        val call  = CommunityCaller.api.getPayRecord(page, 10, proofId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PaymentRecordEntity>>()
        observer.onSuccess {
            view?.paymentRecordResult(true, it, "")
        }
        observer.onError {
            view?.paymentRecordResult(false, null, ErrorHandler.handle(it).errorMsg)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun printReceipt(buildId: String?, resourceId: String?, billTypeCode: String?) {
        checkAttached()

        view?.loading()
        val call  = CommunityCaller.api.printBill(buildId, resourceId, billTypeCode).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // The response body is ignored. On success the view gets the buildId through printResult
        // (empty if buildId is null), then loading is hidden and a fixed confirmation toast is
        // shown.
        observer.onSuccess {
            view?.printResult(true, buildId ?: "")
            view?.stopLoad()
            view?.showToast("发送成功，请等候打印机打印", Toast.LENGTH_SHORT)
        }
        // On failure printResult is not called, so the view only sees the error toast after
        // loading is hidden.
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, Toast.LENGTH_SHORT)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }
}
