/*
 * Loads the cars under a car park and handles arrears or deletion for a car, passing each outcome
 * to CarParkDetailView. Every method follows the same order: clearSubscriptions, build the
 * MineCaller request composed with BaseResponseRx.validateToMain, attach success and error
 * callbacks to a CallbackObserver, subscribe, then register it through addDisposable. Errors are
 * turned into text by ErrorHandler.handle before they reach the view.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.modules.mine.api.MineCaller
import app.modules.mine.view.CarParkDetailView
import com.dortatia.common.net.CallbackObserver as ResultSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.CarParkInfoDetail

class CarParkDetailPresenter : BasePresenter<CarParkDetailView>() {

    /** 加载车位下的车辆列表 */
    fun loadCarParks(carparkId: String) {
        clearSubscriptions()
        val obs = MineCaller.api.carParkInfo(carparkId)
                .compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<List<CarParkInfoDetail>>()
        subscriber.onNext {
            // Success passes an empty message, while the error branch passes null in place of the
            // list.
            view?.getCarsResult(true, it, "")
        }
        subscriber.onError {
            view?.getCarsResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        obs.subscribe(subscriber)
        addDisposable(subscriber.this2Disposable())
    }

    /** 欠费车辆处理 */
    fun payArrearsToCar(reType: Int, carparkId: String) {
        clearSubscriptions()
        view?.loading()
        val obs = MineCaller.api.arrearsToCar(reType, carparkId)
                .compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<String>()
        subscriber.onNext {
            view?.stopLoad()
            // reType is echoed back unchanged in both branches so the view can tell which arrears
            // action the result belongs to.
            view?.arrearsToCarResult(true, "", reType)
        }
        subscriber.onError {
            view?.stopLoad()
            view?.arrearsToCarResult(false, ErrorHandler.handle(it).errorMsg, reType)
        }
        obs.subscribe(subscriber)
        addDisposable(subscriber.this2Disposable())
    }

    /** 删除车辆 */
    fun deleteCar(id: String) {
        clearSubscriptions()
        view?.loading()
        val obs = MineCaller.api.deleteCar(id)
                .compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<String>()
        subscriber.onNext {
            // stopLoad runs before the result callback in both branches, pairing with the loading
            // call made before the request.
            view?.stopLoad()
            view?.deleteCarResult(true, "删除成功")
        }
        subscriber.onError {
            view?.stopLoad()
            view?.deleteCarResult(false, ErrorHandler.handle(it).errorMsg)
        }
        obs.subscribe(subscriber)
        addDisposable(subscriber.this2Disposable())
    }


}
