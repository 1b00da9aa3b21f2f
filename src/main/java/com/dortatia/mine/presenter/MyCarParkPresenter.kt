/*
 * Loads the parking spaces for the currently selected area and passes the list, or an error
 * message, to MyCarParkView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaManager
import app.core.mine.net.MineCaller
import app.core.mine.view.MyCarParkView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyCarPark

class MyCarParkPresenter : BasePresenter<MyCarParkView>() {

    /**
     * 查询用户车位
     */
    fun loadUserCarPark(){
        unsubscribe()
        // No request is made when AreaManager has no area or when its areaId is empty. The view is
        // not notified in either case.
        val areaBean = AreaManager().area ?: return
        if (areaBean.areaId.isEmpty())return

        val observable = MineCaller.api.queryUserCarPark(areaBean.areaId)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<MyCarPark>>()
        subscriber.onSuccess { carPark: List<MyCarPark> ->
            view?.stopLoad()
            view?.userCarParkResult(true, carPark, "")
        }
        // ErrorHandler.handle turns the throwable into an object whose errorMsg is reported with a
        // null list, after stopLoad().
        subscriber.onError { t: Throwable ->
            view?.stopLoad()
            val exception =
                ErrorHandler.handle(t)
            view?.userCarParkResult(false, null, exception.errorMsg)
        }
        observable.subscribe(subscriber)
        val disposable = subscriber.disposable()
        addDisposable(disposable)
    }
}
