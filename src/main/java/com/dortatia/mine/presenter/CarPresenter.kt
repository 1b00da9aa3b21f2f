/*
 * Loads the vehicles of the current area into CarBindView and sends batch bind or unbind requests
 * for the selected ones. Each request goes through validateToMain and reports success with an
 * empty message. Errors are mapped through ErrorHandler into a false result. No method here calls
 * checkAttached, so each one runs with whatever view is present, and every view call is null-safe.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.view.CarBindView

class CarPresenter : BasePresenter<CarBindView>() {

    fun loadCars(){
        // Only a missing area stops the load; an area whose id is empty is still sent to
        // selectAllCarsInfo. The list load shows no loading() indicator and never calls stopLoad.
        val areaNew = AreaServiceImpl().getArea()?:return
        val callbackObserver = CallbackObserver<MutableList<MyCar>>()
        (UserApiCaller.instance.getApi() as UserApi).selectAllCarsInfo(areaNew.areaId)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.getCarListResult(true,it,"")
            }.error {
                val handle = ErrorHandler.handle(it)
                view?.getCarListResult(false,null,handle.errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }

    fun bindCars(list:List<String>){
        if(list.isEmpty()){
            view?.showToast("请选择车辆",1)
            return
        }
        view?.loading()
        // The ids are sent as the list's string form, so a selection of "3" and "5" goes out as
        // "[3, 5]".
        val callbackObserver = CallbackObserver<String>()
        (UserApiCaller.instance.getApi() as UserApi).batchBindCars(ids = "$list")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.bindCarsResult(true,"")
            }.error {
                view?.stopLoad()
                view?.bindCarsResult(false, ErrorHandler.handle(it).errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }

    fun unBindCars(list:List<String>){
        if(list.isEmpty()){
            view?.showToast("请选择车辆",1)
            return
        }
        view?.loading()
        val callbackObserver = CallbackObserver<String>()
        (UserApiCaller.instance.getApi() as UserApi).batchUnBindCars(ids = "$list")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.unBindCarsResult(true,"")
            }.error {
                view?.stopLoad()
                view?.unBindCarsResult(false, ErrorHandler.handle(it).errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }
}
