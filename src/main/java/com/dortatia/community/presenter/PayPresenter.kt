/*
 * Drives the payment flow for PayView. loadPayTypes fetches the payment types for a room, and the
 * three pay methods each combine a request model with a chosen PayType into a server call that
 * returns a Pay. A pay method returns silently when one of its required arguments is null, with no
 * loading shown and no view callback. Otherwise it shows loading, hides it again on both success
 * and failure, and reports through requestPay. Each subscription is passed to addDisposable.
 */
package com.dortatia.community.presenter

import com.google.gson.Gson
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.Pay
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ArrearsDetailRequest
import com.dortatia.community.module.ArrearsPayRequest
import com.dortatia.community.module.PayType
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.view.PayView

class PayPresenter : BasePresenter<PayView>() {

    /**
     * Reports through selectPayTypeResult: an empty message on success, or a null list with the
     * handled error text on failure. No loading indicator is shown for this call.
     */
    fun loadPayTypes(rooId: String?) {
        checkAttached()

        val call = CommunityCaller.api.getPaymentTypes(rooId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PayType>>()
        observer.onSuccess {
            view?.selectPayTypeResult(true, it, "")
        }
        observer.onError {
            view?.selectPayTypeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun payArrears(arrearsPayRequest: ArrearsPayRequest?, item: PayType?, string: String?, voucherIds: String?) {
        checkAttached()

        // Only these three arguments gate the request, so voucherIds may still be null here. An
        // early return leaves the view untouched, with no loading and no callback.
        if (item == null || arrearsPayRequest == null || string == null) {
            return
        }

        view?.loading()
        val call = CommunityCaller.api.payArrears(
            arrearsPayRequest.payment, string,
            arrearsPayRequest.reType, arrearsPayRequest.requestType,
            arrearsPayRequest.id, voucherIds, item.payTypeName,
            item.payType, item.payAisleId, item.payTypeId, arrearsPayRequest.proofCode, arrearsPayRequest.proofId
        ).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<Pay>()
        observer.onSuccess {
            view?.stopLoad()
            view?.requestPay(true, it, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.requestPay(false, null, ErrorHandler.handle(it).errorMsg)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun payArrearsDetail(arrearsDetailRequest: ArrearsDetailRequest?, item: PayType?, resourceId: String?) {
        checkAttached()

        if (arrearsDetailRequest == null || item == null || resourceId == null) {
            return
        }

        view?.loading()
        // timeList is serialized to a JSON string with Gson. The separate resourceId argument is
        // sent as well as the resourceId inside the request model.
        val call = CommunityCaller.api.payArrearsDetails(
            arrearsDetailRequest.resourceId, arrearsDetailRequest.costTypeId,
            arrearsDetailRequest.payment, Gson().toJson(arrearsDetailRequest.timeList), resourceId,
            item.payType, item.payTypeName, item.payTypeId, item.payAisleId, arrearsDetailRequest.proCode, arrearsDetailRequest.proId
        ).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<Pay>()
        observer.onSuccess {
            view?.stopLoad()
            view?.requestPay(true, it, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.requestPay(false, null, ErrorHandler.handle(it).errorMsg)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun payPerPay(perPayRequest: PerPayRequest?, payType: PayType?, u: String?,
        costTypeIds: ArrayList<String>?, vouchers: String?, voucherIds: String?) {
        checkAttached()

        // costTypeIds, vouchers and voucherIds are optional and are not checked here.
        if (perPayRequest == null || payType == null || u == null) {
            return
        }

        view?.loading()
        // toString is called on the nullable costTypeIds. A list such as ["1", "2"] is sent as
        // "[1, 2]", and a null list is sent as the string "null".
        val call = CommunityCaller.api.createPrepayOrder(
            perPayRequest.resourceId, perPayRequest.reType, perPayRequest.cycle,
            perPayRequest.costTypeId, u, payType.payType, payType.payTypeId,
            payType.payTypeName, payType.payAisleId, perPayRequest.chargeSet, perPayRequest.totalNum,
            costTypeIds.toString(), vouchers, voucherIds
        ).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<Pay>()
        observer.onSuccess {
            view?.stopLoad()
            view?.requestPay(true, it, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.requestPay(false, null, ErrorHandler.handle(it).errorMsg)
        }

        call.subscribe(observer)
        addDisposable(observer.disposable())
    }
}
