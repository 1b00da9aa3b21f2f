/*
 * Loads the houses of the current area and binds or unbinds a selection of them. Each call builds
 * a request from MineCaller.api, passes it through BaseResponseRx.validateToMain(), and reports
 * the outcome to the view through one result callback. Every method first calls
 * clearSubscriptions() and ends by registering the observer's disposable with addDisposable(). The
 * view may be null by the time a reply arrives, so every callback uses view?.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaProvider
import app.core.mine.api.MineCaller
import app.core.mine.model.BindResult
import app.core.mine.view.BindHouseView
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.HouseBean

class BindHousePresenter : BasePresenter<BindHouseView>() {

    fun getHouseList() {
        clearSubscriptions()

        // The area may be null. In that case null is sent as the areaId and the request still goes
        // out.
        val area = AreaProvider().getArea()

        val observable = MineCaller.api.selectAll(area?.areaId).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<List<HouseBean>>()
        // On success the message argument is an empty string. On failure the list is null and the
        // message comes from ErrorHandler.handle.
        observer.onSuccess { houses ->
            view?.getHouseListResult(true, houses, "")
        }
        observer.onFailure { throwable ->
            view?.getHouseListResult(false, null, ErrorHandler.handle(throwable).errorMsg)
        }
        observable.subscribe(observer)
        val subscribe = observer.disposable()

        addDisposable(subscribe)
    }

    /**
     * 绑定房屋
     */
    fun binHouses(list: List<String>, bindHouseId: List<String>) {
        clearSubscriptions()

        // An empty selection shows a prompt and returns before loading() is called, so no request
        // is made.
        if (list.isEmpty()) {
            view?.showToast("请选择房屋", 1)
            return
        }

        view?.loading()

        // Both lists are sent through Kotlin's List.toString(), so the ids "1" and "2" reach the
        // API as the text "[1, 2]".
        val observable = MineCaller.api.batchBind(list.toString(), bindHouseId.toString()).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<BindResult>()
        observer.onSuccess { r ->
            view?.stopLoad()
            view?.binHouseResult(true, r, "")
        }
        observer.onFailure { throwable ->
            view?.stopLoad()
            view?.binHouseResult(false, null, ErrorHandler.handle(throwable).errorMsg)
        }
        observable.subscribe(observer)
        val subscribe = observer.disposable()

        addDisposable(subscribe)
    }

    /**
     * 解绑房屋
     */
    fun unBinHouses(list: List<String>, bindHoustId: List<String>) {
        clearSubscriptions()

        if (list.isEmpty()) {
            view?.showToast("请选择房屋", 1)
            return
        }

        val observable = MineCaller.api.batchUnbind(list.toString(), bindHoustId.toString()).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String>()
        observer.onSuccess { str ->
            view?.stopLoad()
            view?.unBindHouseResult(true, "")
        }
        observer.onFailure { throwable ->
            view?.stopLoad()
            view?.unBindHouseResult(false, ErrorHandler.handle(throwable).errorMsg)
        }
        observable.subscribe(observer)
        val subscribe = observer.disposable()

        addDisposable(subscribe)
    }

}
