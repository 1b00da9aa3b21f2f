/*
 * Loads, binds and unbinds the user's car parks for the current area. Each is a MineCaller.api
 * call composed with BaseResponseRx.validateToMain and observed by a ResultSubscriber. Both
 * callbacks call stopLoad and then report through a view result method, passing a success flag and
 * either the data or the message from ErrorHandler.handle. The disposable returned by build() is
 * handed to the base presenter via addSubscription. bindCarParks and unBindCarParks call
 * clearSubscriptions first; getList does not.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaServiceImpl
import app.core.mine.api.MineCaller
import app.core.mine.view.BindCarParkView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyCarPark
import com.dortatia.common.net.CallbackObserver as ResultSubscriber

class BindCarParkPresenter : BasePresenter<BindCarParkView>() {

    /**
     * Does nothing when the area is null or its areaId is empty, so the view gets no result
     * callback in that case.
     */
    fun getList() {
        val buildingStructure = AreaServiceImpl().getArea()
        if (buildingStructure != null && buildingStructure.areaId.isNotEmpty()) {
            val observable = MineCaller.api.getUserBindCarParks(
                buildingStructure.areaId
            ).compose(BaseResponseRx.validateToMain())
            val subscriber = ResultSubscriber<List<MyCarPark?>?>()
            subscriber.onSuccess {
                view?.stopLoad()
                view?.carParkListResult(true, it, "")
            }
            subscriber.onError {
                view?.stopLoad()
                val errorInfo = ErrorHandler.handle(it)
                view?.carParkListResult(false, null, errorInfo.errorMsg)
            }
            observable.subscribe(subscriber)
            val d = subscriber.build()
            addSubscription(d)
        }
    }

    fun bindCarParks(ids:List<String>) {
        clearSubscriptions()
        // An empty selection is rejected locally with a toast, and no request is made and no
        // loading state is entered.
        if (ids.isEmpty()) {
            view?.showToast("请选择车位", 1)
        } else {
            view?.loading()
            val observable = MineCaller.api.binCarParks(
                ids.toString()
            ).compose(BaseResponseRx.validateToMain())
            val subscriber = ResultSubscriber<String?>()
            subscriber.onSuccess {
                view?.stopLoad()
                view?.bindCarParksResult(true, "")
            }
            subscriber.onError {
                view?.stopLoad()
                val errorInfo = ErrorHandler.handle(it)
                view?.bindCarParksResult(false, errorInfo.errorMsg)
            }
            observable.subscribe(subscriber)
            val d = subscriber.build()
            addSubscription(d)
        }
    }

    fun unBindCarParks(ids: List<String>){
        clearSubscriptions()
        // Uses the same empty check and id encoding as bindCarParks; only the endpoint and the
        // view callback differ.
        if (ids.isEmpty()) {
            view?.showToast("请选择车位", 1)
        } else {
            view?.loading()
            val observable = MineCaller.api.unBindCarParks(
                ids.toString()
            ).compose(BaseResponseRx.validateToMain())
            val subscriber = ResultSubscriber<String?>()
            subscriber.onSuccess {
                view?.stopLoad()
                view?.unBindCarParkResult(true, "")
            }
            subscriber.onError {
                view?.stopLoad()
                val errorInfo = ErrorHandler.handle(it)
                view?.unBindCarParkResult(false, errorInfo.errorMsg)
            }
            observable.subscribe(subscriber)
            val d = subscriber.build()
            addSubscription(d)
        }
    }
}
