/*
 * Fetches the user's cars for the current area and reports them to a CarListView through
 * getCarListResult.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.view.CarListView

class CarPresenter2: BasePresenter<CarListView>(){

    fun loadUserCars(){
        checkAttached()
        val areaService = AreaServiceImpl()
        val area = areaService.getArea()
        // A missing area or an empty areaId skips the request silently, so a view waiting on
        // getCarListResult gets nothing.
        if (area != null && area.areaId.isNotEmpty()) {
            // The area's id is sent as the tenant id for selectMyCars.
            val tenantId = area.areaId
            val observable = UserApiCaller.api.selectMyCars(tenantId)
                .compose(BaseResponseRx.validateToMain<MutableList<MyCar>>())
            val observer = CallbackObserver<MutableList<MyCar>>()
            observer.onSuccess { list->
                view?.getCarListResult(true,list,"")
            }
            observer.onError {
                view?.getCarListResult(false,null,ErrorHandler.handle(it).errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable)
        }
    }
}
