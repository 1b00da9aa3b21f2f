/*
 * Loads the family members of one house and reports them to MyFamilyView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.net.MineCaller
import app.core.mine.view.MyFamilyView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.HouseFamily

class MyFamilyPresenter : BasePresenter<MyFamilyView>() {
    /**
     * houseId is nullable and is passed straight to getHouseFamily. Unlike the area-based
     * presenters, this method has no early return.
     */
    fun loadHouseFamily(houseId:String?) {
        unsubscribe()
        val observable = MineCaller.api.getHouseFamily(houseId)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<HouseFamily>>()
        subscriber.onSuccess { v: List<HouseFamily> ->
            view?.getListResult(true, v, "")
        }
        // On failure the view gets false, a null list and the text from ErrorHandler.handle.
        subscriber.onError { t: Throwable ->
            view?.getListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(subscriber)
        val disposable = subscriber.disposable()
        addDisposable(disposable)
    }
}
