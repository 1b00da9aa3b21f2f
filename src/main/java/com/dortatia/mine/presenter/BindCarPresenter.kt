/*
 * Lists the user's cars for the current area and binds or unbinds a selection of them through
 * MineCaller.api. Each call is composed with BaseResponseRx.validateToMain and observed with a
 * ResultSubscriber. Results go back to the view as a success flag plus either data or the
 * ErrorHandler message. None of these methods calls clearSubscriptions, so each new disposable is
 * handed to addSubscription without clearing earlier ones.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaServiceImpl
import app.core.mine.api.MineCaller
import app.core.mine.view.BindCarView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyCar
import com.dortatia.common.net.CallbackObserver as ResultSubscriber

class BindCarPresenter : BasePresenter<BindCarView>() {
    fun getList() {
        // Only a null area stops the request; the areaId is passed on as-is. This method never
        // calls loading or stopLoad.
        val buildingStructure = AreaServiceImpl().getArea() ?: return
        val observable = MineCaller.api.selectAllCars(buildingStructure.areaId).compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<List<MyCar>>()
        subscriber.onSuccess {
            view?.getCarListResult(true, it, "")
        }
        subscriber.onError {
            view?.getCarListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(subscriber)
        val d = subscriber.build()
        addSubscription(d)
    }
    fun bindCars(list:List<String>){
        // An empty list only shows a toast; no loading state is entered, so no stopLoad is needed.
        if(list.isEmpty()){
            view?.showToast("请选择车辆", 1)
        }else {
            view?.loading()
            // The ids travel as one string in Kotlin's list format, so listOf("a", "b") becomes
            // "[a, b]".
            val observable = MineCaller.api.batchBindCars(list.toString()).compose(BaseResponseRx.validateToMain())
            val subscriber = ResultSubscriber<String>()
            subscriber.onSuccess {
                view?.stopLoad()
                view?.bindCarsResult(true, "")
            }
            subscriber.onError {
                view?.stopLoad()
                val errorInfo = ErrorHandler.handle(it)
                view?.bindCarsResult(false, errorInfo.errorMsg)
            }
            observable.subscribe(subscriber)
            val d = subscriber.build()
            addSubscription(d)
        }
    }
    fun unBindCars(list:List<String>){
        if(list.isEmpty()){
            view?.showToast("请选择车辆", 1)
        }else {
            view?.loading()
            val observable = MineCaller.api.batchUnBindCars(list.toString()).compose(BaseResponseRx.validateToMain())
            val subscriber = ResultSubscriber<String>()
            subscriber.onSuccess {
                view?.stopLoad()
                view?.unBindCarsResult(true, "")
            }
            subscriber.onError {
                view?.stopLoad()
                val errorInfo = ErrorHandler.handle(it)
                view?.unBindCarsResult(false, errorInfo.errorMsg)
            }
            observable.subscribe(subscriber)
            val d = subscriber.build()
            addSubscription(d)
        }
    }
}
