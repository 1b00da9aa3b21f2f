/*
 * Loads one household family record by id and deletes a family entry, passing each outcome to a
 * FamilyDetailView as a success flag with data or an error message. Both methods build a MineApi
 * call, pass it through BaseResponseRx.validateToMain(), attach CallbackObserver handlers,
 * subscribe, and register the observer's disposable with addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.app.mine.api.MineApi
import com.app.mine.api.MineCaller
import com.app.mine.view.FamilyDetailView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.HouseFamily

class FamilyDetailPresenter : BasePresenter<FamilyDetailView>() {

    fun getDetail(id: String) {
        start()
        val observable = (MineCaller.api as MineApi).selectHouseFamily(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<HouseFamily>()
        observer.onSuccess {
            // On success the message argument is empty; on failure the record is null and the
            // message comes from ErrorHandler.
            view?.getDetailResult(true, it, "")
        }
        observer.onError {
            view?.getDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun deleteFamily(id: String, houseId: String?, personId: String?) {
        start()
        // Only deletion shows a loading indicator, so only its handlers call stopLoad.
        view?.loading()
        val observable = (MineCaller.api as MineApi).deleteHouseFamily(id, houseId, personId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.deleteFamilyResult(true, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.deleteFamilyResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }


}
