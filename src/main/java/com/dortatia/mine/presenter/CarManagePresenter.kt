/*
 * Backs a car-management screen with three independent server calls: listing a car park's cars,
 * arrearsToCar and removing a car. Each call is passed through BaseResponseRx.validateToMain and
 * registered with addDisposable. Each reports to a view callback with a success flag and a message
 * taken from ErrorHandler on failure.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller as MineCaller
import com.dortatia.mine.module.CarParkInfoDetail
import com.dortatia.mine.view.CarManageView

class CarManagePresenter : BasePresenter<CarManageView>() {

    /**
     * Unlike the other two calls, this one shows no loading indicator. On failure the list passed
     * to getCarsResult is null.
     */
    fun loadCarParkInfo(carparkId: String){
        checkAttached()
        val observable = MineCaller.api
                .getCarParkInfo(carparkId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<CarParkInfoDetail>>()
        observer.onSuccess {
            view?.getCarsResult(true, it, "")
        }
        observer.onError {
            view?.getCarsResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.subscription)
    }

    /**
     * reType is sent to the server and handed back unchanged in both outcomes of
     * arrearsToCarResult.
     */
    fun arrearsToCar(reType: Int, carparkId: String){
        checkAttached()
        view?.loading()
        val observable = MineCaller.api
                .arrearsToCar(reType, carparkId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.arrearsToCarResult(true, "", reType)
        }
        observer.onError {
            view?.stopLoad()
            view?.arrearsToCarResult(false, ErrorHandler.handle(it).errorMsg, reType)
        }
        observable.subscribe(observer)
        addDisposable(observer.subscription)
    }

    /**
     * id is sent to untyingCarForPark. Success reports a fixed message, and failure reports the
     * text ErrorHandler derives from the error.
     */
    fun deleteCar(id: String){
        checkAttached()
        view?.loading()
        val observable = MineCaller.api
                .untyingCarForPark(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.deleteCarResult(true, "删除成功")
        }
        observer.onError {
            view?.stopLoad()
            view?.deleteCarResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.subscription)
    }

}
