/*
 * Fetches paged payment records and asks the server to print a bill, passing each outcome back to
 * the attached PaymentRecordView. Each method checks that the view is attached and builds a
 * MineCaller request composed with BaseResponseRx.validateToMain(). It then subscribes a
 * CallbackObserver whose success and error callbacks report to the view, and hands the observer's
 * disposable to addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.core.mine.net.MineCaller
import com.core.mine.view.PaymentRecordView
import com.dortatia.common.net.CallbackObserver as RxObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.PayRecord

class PaymentRecordPresenter : BasePresenter<PaymentRecordView>() {
    fun loadPaymentRecords(curPage: Int, areaId: String?) {
        checkViewAttached()
        // The page size is fixed at 10, so curPage only chooses which block of 10 records is
        // requested.
        val observable = MineCaller.api.selectPayList(curPage, 10, areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<List<PayRecord>>()
        observer.setOnNext {
            getView()?.stopLoad()
            getView()?.getPaymentListResult(true, it, "")
        }
        observer.setOnError {
            getView()?.stopLoad()
            getView()?.getPaymentListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    fun printBill(buildId: String?, areaId: String?, sn: String?) {
        checkViewAttached()
        getView()?.loading()
        val observable = MineCaller.api.printBill(buildId, areaId, sn)
                .compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<String>()
        observer.setOnNext {
            // The view gets back the same buildId that was sent, so it can tell which record the
            // print request was for.
            getView()?.printResult(true, buildId)
            getView()?.stopLoad()
            getView()?.showToast("发送成功，请等候打印机打印", 0)
        }
        observer.setOnError {
            getView()?.stopLoad()
            getView()?.showToast(ErrorHandler.handle(it).errorMsg, 0)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
