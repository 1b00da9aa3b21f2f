/*
 * Loads pages of payment records and sends print requests for bills. Each result is passed back to
 * a PaymentView through validateToMain, addDisposable and the view's result callbacks.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.PayRecord
import com.dortatia.mine.view.PaymentView

class PayRecordPresenter : BasePresenter<PaymentView>() {

    /**
     * 获取缴费列表
     */
    fun loadPaymentList(page: Int, id: String?) {
        // The page size is fixed at 10, so page 2 asks for the second block of ten records. On
        // failure the view gets a null list with the error message.
        checkAttached()
        val observable = UserApiCaller.api
            .selectPayRecord(page, 10, id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<PayRecord>>()
        observer.onNext {
            view?.stopLoad()
            view?.getPaymentListResult(true, it, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.getPaymentListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun printBill(buildId: String?, printerId: String?, billNo: String?) {
        checkAttached()
        view?.loading()
        val observable = UserApiCaller.api
            .printBill(buildId, printerId, billNo)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // On success buildId is echoed back through printResult before the loading indicator is
        // cleared and the toast is shown.
        observer.onNext {
            view?.printResult(true, buildId)
            view?.stopLoad()
            view?.showToast("发送成功，请等候打印机打印", 0)
        }
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 0)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
