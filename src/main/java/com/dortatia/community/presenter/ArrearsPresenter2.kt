/*
 * Loads arrears data for an ArrearsPreviewView: a paged arrears list, the vouchers for a house and
 * month, and a payment check before an arrears item is paid. Each method calls checkAttached,
 * builds a CommunityCaller request composed with BaseResponseRx.validateToMain, and subscribes a
 * CallbackObserver. That observer's success or error handler calls one view method with a flag,
 * the data or null, and an empty message or an error message. The observer's disposable is then
 * passed to addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher
import com.dortatia.community.view.ArrearsPreviewView

class ArrearsPresenter2 : BasePresenter<ArrearsPreviewView>() {
    /**
     * Paging is by page number, with the page size passed as text.
     */
    fun queryArrears(type: Int?, houseId: String?, page: Int?, pageSize: String?, propertyId: String?) {
        checkAttached()
        val observable = CommunityCaller.api.getArrearsPreview(type, houseId, page, pageSize, propertyId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<ArrearsPreview>>()
        observer.onSuccess { view?.onArrearsPreviewList(true, it, "") }
        observer.onError { view?.onArrearsPreviewList(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        observer.disposable.addDisposable()
    }



    fun queryVouchers(houseId: String?, year: Int?, month: String?, arrears: Int?) {
        checkAttached()
        // The API takes the month before the year, so these two arguments are swapped relative to
        // this method's parameter order.
        val observable = CommunityCaller.api.getProofByResource(houseId, month, year, arrears)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<Voucher>>()
        observer.onSuccess {
            view?.getVoucherListResult(true, it, "")
        }
        observer.onError {
            view?.getVoucherListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
            .addDisposable()
    }

    /**
     * The loading indicator is stopped on both paths, and arrearsPreview is handed back unchanged
     * so the view knows which item the check was for.
     */
    fun payArrears(houseId: String?, arrearsPreview: ArrearsPreview) {
        checkAttached()
        view?.loading()
        val observable = CommunityCaller.api.checkPaymentTypeEnable(houseId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.onArrearsPreview(true, it, "",arrearsPreview)
        }
        observer.onError {
            view?.stopLoad()
            view?.onArrearsPreview(false, null, ErrorHandler.handle(it).errorMsg,arrearsPreview)
        }
        observable.subscribe(observer)
        observer.disposable.addDisposable()
    }
}
