/*
 * Queries the user's houses in the current area and reports them through queryMyHouseResult on a
 * MyHouseView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.view.MyHouseView

class HousePresenter2: BasePresenter<MyHouseView>(){

    fun loadHouses(){
        checkAttached()
        val areaService = AreaServiceImpl()
        val area = areaService.getArea()
        // The request needs a non-empty areaId. Without an area, or with an empty id, the method
        // returns having neither requested nor called the view.
        if (area != null && area.areaId.isNotEmpty()) {
            // HouseCarPresenter.loadHouses calls the same queryMyHouse with a tenant id supplied
            // by the caller.
            val tenantId = area.areaId
            val observable = UserApiCaller.api.queryMyHouse(tenantId)
                .compose(BaseResponseRx.validateToMain<MutableList<HouseBean>>())
            val observer = CallbackObserver<MutableList<HouseBean>>()
            observer.onSuccess {list->
                view?.queryMyHouseResult(true,list,"")
            }
            observer.onError {
                view?.queryMyHouseResult(false,null,ErrorHandler.handle(it).errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable)
        }
    }
}
