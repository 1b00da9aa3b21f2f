/*
 * Asks the server for a sorted list of arrears vouchers. The result, or the handled error text,
 * goes back to PerpayVoucherView through arrearsResult, and the subscription is registered with
 * addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.PerpayVoucher
import com.dortatia.community.view.PerpayVoucherView

class ArrearsVoucherPresenter : BasePresenter<PerpayVoucherView>() {

    fun sortArrearsVouchers(vouchers: ArrayList<String>?, s: String?) {
        checkAttached()

        // The voucher list is sent in its toString form. For example, ["a", "b"] goes out as "[a,
        // b]", and a null list goes out as "null".
        val observable =
            CommunityCaller.api.sortVouchersByProof(vouchers.toString()).compose(BaseResponseRx.validateToMain())

        val observer: CallbackObserver<List<PerpayVoucher>> = CallbackObserver()
        observer.onSuccess {
            view?.arrearsResult(true, it, "")
        }
        observer.onError {
            view?.arrearsResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }
}
