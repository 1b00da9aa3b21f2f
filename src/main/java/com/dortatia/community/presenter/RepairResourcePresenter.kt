/*
 * Serves a prepayment screen. It fetches the area's payable resources, the cost types of one
 * resource, the paid-through end date, and the late fee for a chosen charge setting and cycle, and
 * it submits an arrears proof. No state is kept between calls, so the caller must pass the
 * resource id, type and cost type id it chose into each later call. Every result goes to
 * PrepayView, with null data and ErrorHandler's message on failure.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.module.PerpayPayType
import com.dortatia.community.module.PerpayResource
import com.dortatia.community.module.PrepayArrears
import com.dortatia.community.module.PrepayEndDate
import com.dortatia.community.view.PrepayView

class RepairResourcePresenter : BasePresenter<PrepayView>() {

    fun loadResources(areaId: String?) {
        checkAttached()
        val observable = CommunityCaller.api.getPrepayResources(areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PerpayResource>>()
        // toMutableList gives the view a new mutable copy of the list.
        observer.success { result ->
            view?.getResourceResult(true, result.toMutableList(), "")
        }
        observer.failure {
            view?.getResourceResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun loadCostTypes(resourceId: String, resourceType: Int, areaId: String?) {
        checkAttached()
        val observable = CommunityCaller.api.getPrepayCostTypes(resourceId, resourceType, areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PerpayPayType>>()
        // This method and the next two clear the loading state on both outcomes. loadResources and
        // addArrears do not call stopLoad.
        observer.success { result ->
            view?.stopLoad()
            view?.getCostTypeResult(true, result.toMutableList(), "")
        }
        observer.failure {
            view?.stopLoad()
            view?.getCostTypeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun loadPrepayEndDate(resourceId: String, type: Int, costTypeId: String) {
        checkAttached()
        // The API takes the type first, then resourceId and costTypeId, which differs from this
        // method's parameter order.
        val observable = CommunityCaller.api.getPrepayEndDate(type, resourceId, costTypeId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PrepayEndDate>()
        observer.success { result ->
            view?.stopLoad()
            view?.prepayPayEndDateResult(true, result, "")
        }
        observer.failure {
            view?.stopLoad()
            view?.prepayPayEndDateResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    /**
     * 计算滞纳金
     */
    fun loadArrears(chargeSet: Int, cycle: Int, resourceId: String, reType: Int, costTypeId: String, areaId: String?) {
        checkAttached()
        // Arguments are passed through in the same order as this method's parameters.
        val observable = CommunityCaller.api.calcPrepayArrears(chargeSet, cycle, resourceId, reType, costTypeId, areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PrepayArrears>()
        observer.success { result ->
            view?.stopLoad()
            view?.getArrResult(true, result, "")
        }
        observer.failure {
            view?.stopLoad()
            view?.getArrResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Every request field is read through a safe call, so a null request still sends the call.
     */
    fun addArrears(request: PerPayRequest?, areaId: String?) {
        checkAttached()
        // Int?.toString() turns a null reType, chargeSet or cycle into the text "null", while a
        // null resourceId or costTypeId stays null.
        val observable = CommunityCaller.api.addArrearsProof(
            request?.resourceId,
            request?.reType.toString(),
            request?.costTypeId,
            request?.chargeSet.toString(),
            request?.cycle.toString(),
            areaId
        ).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<ArrayList<String?>?>()
        // The result list may itself be null and is passed to the view unchanged.
        observer.success { result ->
            view?.arrearsResult(true, result, "")
        }
        observer.failure {
            view?.arrearsResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
