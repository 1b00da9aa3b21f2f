/*
 * Loads three lists for one tenant (houses, bound car parks and cars) and reports each to its own
 * AssetListView callback. loadAll starts the three requests one after another without waiting, so
 * their results can arrive in any order and one failure leaves the others unaffected. The tenant
 * id may be null and is passed to the API unchanged, with no check here.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.view.AssetListView

class HouseCarPresenter: BasePresenter<AssetListView>(){

    /**
     * Each load method repeats checkAttached, so calling one on its own is checked as well.
     */
    fun loadAll(tenantId:String?){
        checkAttached()
        loadHouses(tenantId)
        loadCarParks(tenantId)
        loadCars(tenantId)
    }

    fun loadHouses(tenantId:String?){
        checkAttached()
        val observable = UserApiCaller.api.queryMyHouse(tenantId)
            .compose(BaseResponseRx.validateToMain<MutableList<HouseBean>>())
        val observer = CallbackObserver<MutableList<HouseBean>>()
        observer.onSuccess { list->
            view?.houseResult(true,list,"")
        }
        observer.onError {
            // On failure the list is null and the message comes from ErrorHandler, while on
            // success the message is empty.
            view?.houseResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun loadCarParks(tenantId:String?){
        checkAttached()
        // This is the same endpoint CarParkPresenter2 uses, but here the caller supplies the
        // tenant id instead of it being read from the current area.
        val observable = UserApiCaller.api.getUserBindingCarPark(tenantId)
            .compose(BaseResponseRx.validateToMain<MutableList<MyCarPark>>())
        val observer = CallbackObserver<MutableList<MyCarPark>>()
        observer.onSuccess { list->
            view?.carParkResult(true,list,"")
        }
        observer.onError {
            view?.carParkResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun loadCars(tenantId:String?){
        checkAttached()
        val observable = UserApiCaller.api.selectMyCars(tenantId)
            .compose(BaseResponseRx.validateToMain<MutableList<MyCar>>())
        val observer = CallbackObserver<MutableList<MyCar>>()
        observer.onSuccess { list->
            view?.carResult(true,list,"")
        }
        observer.onError {
            view?.carResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
