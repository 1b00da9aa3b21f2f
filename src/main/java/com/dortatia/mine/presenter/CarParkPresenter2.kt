/*
 * Fetches the car parks bound to the user in the current area and passes them to a
 * UserCarParkView. The area comes from a new AreaServiceImpl, and its areaId is the only request
 * parameter.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.view.UserCarParkView

class CarParkPresenter2: BasePresenter<UserCarParkView>(){

    fun loadUserCarParks(){
        checkAttached()
        val area = AreaServiceImpl().getArea()
        // With no area or an empty areaId nothing is requested, and the view gets no callback at
        // all, not even stopLoad.
        if (area != null && area.areaId.isNotEmpty()) {
            val observable = UserApiCaller.api.getUserBindingCarPark(area.areaId)
                .compose(BaseResponseRx.validateToMain<MutableList<MyCarPark>>())
            val observer = CallbackObserver<MutableList<MyCarPark>>()
            observer.onSuccess {list->
                view?.stopLoad()
                view?.userCarParkResult(true,list,"")
            }
            observer.onError {
                // stopLoad runs before the result on both outcomes, although this method never
                // calls loading itself.
                view?.stopLoad()
                val resp = ErrorHandler.handle(it)
                view?.userCarParkResult(false,null,resp.errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable)
        }
    }

}
