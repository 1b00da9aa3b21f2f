/*
 * Requests the car list for the current area and passes the result to MyCarView, using the same
 * subscribe-then-addDisposable order as the other presenters here.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaManager
import app.core.mine.net.MineCaller
import app.core.mine.view.MyCarView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyCar

class MyCarPresenter : BasePresenter<MyCarView>() {

    /**
     * 加载车辆列表
     */
    fun loadCarList() {
        unsubscribe()
        // If no area is stored, or its areaId is empty, the method returns before any request and
        // the view gets no callback.
        val areaBean = AreaManager().area ?: return
        if (areaBean.areaId.isEmpty())return

        val observable = MineCaller.api.getCarList(areaBean.areaId)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<MyCar>>()
        subscriber.onSuccess { carList: List<MyCar> ->
            view?.getCarListResult(true, carList, "")
        }
        // Errors produce a null list plus ErrorHandler's message.
        subscriber.onError { t: Throwable ->
            view?.getCarListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(subscriber)
        val disposable = subscriber.disposable()
        addDisposable(disposable)
    }
}
