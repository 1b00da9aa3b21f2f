/*
 * Submits arrears proof through the community API and reports the voucher list or the handled
 * error back to the view through arrearsResult.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import app.core.community.api.CommunityCaller
import app.core.community.view.PerPayVoucherView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.PerpayVoucher

class PerPayVoucherPresenter : BasePresenter<PerPayVoucherView>() {

    fun addArrearsProof(its: ArrayList<String>?, areaId: String?) {
        unsubscribe()
        // The proof list is sent as the single string that its toString() produces.
        val observable = CommunityCaller.api.addArrearsProof(its.toString()).compose(BaseResponseRx.validateToMain())
        val realIv = RxSubscriber<List<PerpayVoucher>>()
        realIv.onNext {
            view?.arrearsResult(true, it, "")
        }
        realIv.onError {
            val error = ErrorHandler.handle(it)
            view?.arrearsResult(false, null, error.errorMsg)
        }
        observable.subscribe(realIv)
        // The subscription handle is registered with the presenter so it can be disposed along
        // with the others.
        val disposable = realIv.disposable()
        addDisposable(disposable)
    }

}
