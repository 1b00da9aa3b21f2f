/*
 * Loads the list of areas and sets one of them as the user's default, reporting each outcome to
 * the attached SelectAreaView. Both methods follow the same sequence of request, observer and
 * addDisposable. Only setDefaultArea wraps its request in loading and stopLoad.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.core.mine.net.MineCaller
import com.core.mine.view.SelectAreaView
import com.dortatia.common.net.CallbackObserver as RxObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.routermodule.AreaBean

class SelectAreaPresenter : BasePresenter<SelectAreaView>() {

    fun loadAreaList() {
        checkViewAttached()
        val observable = MineCaller.api.getAreaList()
                .compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<List<AreaBean>>()
        observer.setOnNext {
            getView()?.areaListResult(true, it, "")
        }
        observer.setOnError {
            getView()?.areaListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    /**
     * The data list and position are not sent to the server; they are passed back unchanged on
     * both success and failure, so the view can act on the same row it chose.
     */
    fun setDefaultArea(areaId: String, areaName: String, data: List<AreaBean>, position: Int) {
        checkViewAttached()
        getView()?.loading()
        val observable = MineCaller.api.setDefaultArea(areaId, areaName)
                .compose(BaseResponseRx.validateToMain())
        val observer = RxObserver<String>()
        observer.setOnNext {
            getView()?.stopLoad()
            getView()?.setDefaultAreaResult(true, "", data, position)
        }
        observer.setOnError {
            getView()?.stopLoad()
            // Here the error message is the second argument, the slot that carries an empty string
            // on success.
            getView()?.setDefaultAreaResult(false, ErrorHandler.handle(it).errorMsg, data, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
