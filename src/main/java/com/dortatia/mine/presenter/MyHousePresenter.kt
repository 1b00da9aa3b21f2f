/*
 * Queries the houses in the currently selected area and forwards them to MyHouseView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaManager
import app.core.mine.net.MineCaller
import app.core.mine.view.MyHouseView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.HouseBean

class MyHousePresenter : BasePresenter<MyHouseView>() {

    fun queryMyHouse() {
        unsubscribe()
        // Both guards return silently: a null area from AreaManager or an empty areaId means no
        // request and no view callback.
        val areaBean = AreaManager().area ?: return
        if (areaBean.areaId.isEmpty())return

        val observable = MineCaller.api.getHouseInfo(areaBean.areaId)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<HouseBean>>()
        subscriber.onSuccess { v: List<HouseBean> ->
            view?.queryMyHouseResult(true, v, "")
        }
        subscriber.onError { t: Throwable ->
            view?.queryMyHouseResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        // Subscribing starts the request, and its disposable is then handed to addDisposable.
        // Every method in these presenters uses this order.
        observable.subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }
}
