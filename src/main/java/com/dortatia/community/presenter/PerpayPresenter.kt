/*
 * Drives the prepayment screen's network calls: each public method calls start(), builds a request
 * from CommunityCaller.api, composes it with BaseResponseRx.validateToMain() and reports the
 * outcome to the attached PerpayView through a matching result callback. On success the payload
 * goes to the view with an empty message; on failure the data is null and the message is the one
 * ErrorHandler derives from the throwable. Every subscription's disposable is handed to
 * addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import app.core.community.api.CommunityCaller
import app.core.community.view.PerpayView
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.module.PerpayPayType
import com.dortatia.community.module.PerpayResource
import com.dortatia.community.module.PrepayArrears
import com.dortatia.community.module.PrepayEndDate

/**
 * Description：预缴
 */
class PerpayPresenter : BasePresenter<PerpayView>() {
    /**
     * 获取资源列表
     */
    fun loadPrePayResources(areaId: String?) {
        start()
        val observable = CommunityCaller.api.prePayResources(areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<List<PerpayResource>>()
        // The view is looked up when the callback fires, so if none is attached at that moment the
        // result is dropped without error.
        observer.success {
            getView()?.getResourceResult(true, it, "")
        }
        observer.error {
            // ErrorHandler.handle turns any throwable into an object whose errorMsg is passed to
            // the view as the failure text.
            getView()?.getResourceResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        // Subscribing sends the request, and the observer's disposable is then registered with the
        // presenter through addDisposable.
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 根据资源id获取费项
     */
    fun loadCostTypes(resourceId: String, reType: Int, areaId: String?) {
        start()
        val observable = CommunityCaller.api.prePayCostTypes(resourceId, reType, areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<List<PerpayPayType>>()
        observer.success {
            // stopLoad runs before the result callback in both branches, so the loading state ends
            // whether the call succeeds or fails.
            getView()?.stopLoad()
            getView()?.getCostTypeResult(true, it, "")
        }
        observer.error {
            getView()?.stopLoad()
            getView()?.getCostTypeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 查询预缴结束日期
     */
    fun loadPrepayEndDate(resourceId: String, reType: Int, costTypeId: String) {
        start()
        // The API takes reType before resourceId, which is the reverse of this method's own
        // parameter order.
        val observable = CommunityCaller.api.prePayEndDate(reType, resourceId, costTypeId)
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<PrepayEndDate>()
        observer.success {
            getView()?.stopLoad()
            getView()?.prepayPayEndDateResult(true, it, "")

        }
        observer.error {
            getView()?.stopLoad()
            getView()?.prepayPayEndDateResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 添加欠费
     */
    fun addArrears(data: PerPayRequest?, areaId: String?) {
        start()
        // reType, chargeSet and cycle are sent as strings via toString, while resourceId,
        // costTypeId and areaId pass through unchanged.
        val observable = CommunityCaller.api.addArrears(data?.resourceId, data?.reType.toString(), data?.costTypeId, data?.chargeSet.toString(), data?.cycle.toString(), areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<ArrayList<String>>()
        observer.success {
            // The success payload is a list of strings, handed to arrearsResult as it is.
            getView()?.arrearsResult(true, it, "")
        }
        observer.error {
            getView()?.arrearsResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)

    }


    /**
     * 查询欠费(预缴)
     * @param resourceId 资源id
     * @param reType 资源类型
     * @param costTypeId 费项id
     */
    fun calculateArrears(cycle: Int, chargeSet: Int, resourceId: String, reType: Int, costTypeId: String, areaId: String?) {
        start()
        // Arguments go to the API in the same order as this method's parameters, with cycle and
        // chargeSet first.
        val observable = CommunityCaller.api.prePayCalculateArrears(cycle, chargeSet, resourceId, reType, costTypeId, areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<PrepayArrears>()
        observer.success {
            getView()?.stopLoad()
            // getArrResult receives the computed arrears for the chosen cycle and charge setting.
            getView()?.getArrResult(true, it, "")

        }
        observer.error {
            getView()?.stopLoad()
            getView()?.getArrResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
