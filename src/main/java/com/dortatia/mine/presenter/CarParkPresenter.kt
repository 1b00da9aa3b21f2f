/*
 * Drives the car-park binding screen. It fetches the parking spaces for the current area and sends
 * bind or unbind requests for the spaces the user picked, reporting each outcome to the attached
 * CarParkBindView. Every request follows the same path: a UserApi call goes through
 * BaseResponseRx.validateToMain(). Success reaches a result callback with an empty message, and
 * errors pass through ErrorHandler into a false result carrying its message. The observer's
 * disposable is then handed to addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.view.CarParkBindView

class CarParkPresenter : BasePresenter<CarParkBindView>() {

    fun loadCarParks(){
        val areaNew = AreaServiceImpl().getArea()
        // If there is no area, or its id is empty, nothing is requested and the view gets no
        // callback at all, not even stopLoad.
        if(areaNew==null||areaNew.areaId.isEmpty())return
        val callbackObserver = CallbackObserver<MutableList<MyCarPark>>()
        (UserApiCaller.instance.getApi() as UserApi).getUserCarPark(areaNew.areaId)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.carParkListResult(true,it,"")
            }.error {
                view?.stopLoad()
                val handle = ErrorHandler.handle(it)
                view?.carParkListResult(false,null,handle.errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }

    fun bindCarParks(ids:List<String>){
        checkAttached()
        if(ids.isEmpty()){
            // An empty selection stops here with a prompt to choose a parking space. This happens
            // before loading() is shown, so no stopLoad is needed.
            view?.showToast("请选择车位",1)
            return
        }
        view?.loading()
        // The ids are sent as the list's string form, so listOf("7", "9") goes out as "[7, 9]",
        // brackets included.
        val callbackObserver = CallbackObserver<String>()
        (UserApiCaller.instance.getApi() as UserApi).bindCarParks(ids = "$ids")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.bindCarParksResult(true,"")
            }.error {
                view?.stopLoad()
                view?.bindCarParksResult(false, ErrorHandler.handle(it).errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }

    fun unBindCarParks(ids:List<String>){
        checkAttached()
        if(ids.isEmpty()){
            view?.showToast("请选择车位",1)
            return
        }
        view?.loading()
        val callbackObserver = CallbackObserver<String>()
        (UserApiCaller.instance.getApi() as UserApi).untyingCarParks(id = "$ids")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.unBindCarParkResult(true,"")
            }.error {
                view?.stopLoad()
                view?.unBindCarParkResult(false, ErrorHandler.handle(it).errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }
}
