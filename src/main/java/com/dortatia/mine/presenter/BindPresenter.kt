/*
 * Loads and changes the houses, car parks and cars bound to a user, and reports each outcome to
 * the attached HouseCarBindView. Each request comes from MineCaller.api and goes through
 * BaseResponseRx.validateToMain() into a CallbackObserver, whose callbacks call the matching view
 * result method. On success the view gets the payload and an empty message; on failure it gets
 * null where a payload exists, plus the text from ErrorHandler.handle. The bind and unbind methods
 * stop on an empty selection with a toast, and every subscription's disposable is handed to
 * addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller as MineCaller
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.view.HouseCarBindView

class BindPresenter  : BasePresenter<HouseCarBindView>() {

    /**
     * 加载绑定信息
     */
    fun loadBindings(userId:String?){
        // The three list requests start one after another without waiting. Nothing here orders
        // their responses, so the view must not expect one list's result before another.
        checkAttached()
        loadHouses(userId)
        loadCarParks(userId)
        loadCars(userId)
    }

    /**
     * 获取房屋列表
     */
    fun loadHouses(userId:String?){
        val observable = MineCaller.api.selectAllHouseInfo(userId)
            .compose(BaseResponseRx.validateToMain())
        // Callbacks reach the view through getView()?., so if no view is returned the result is
        // dropped instead of throwing.
        val observer = CallbackObserver<MutableList<HouseBean>>().apply {
            onSuccess {
                // An empty string marks the success case for the message argument.
                getView()?.getHouseListResult(true, it, "")
            }
            onFailure {
                // The failure path passes null for the list and the message from
                // ErrorHandler.handle for the caught throwable.
                getView()?.getHouseListResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        // The observer's disposable is registered with the presenter only after subscribe,
        // following the same order as every other request in this class.
        addDisposable(observer.disposable)
    }

    /**
     * 获取绑定车位列表
     */
    fun loadCarParks(userId:String?) {
        val observable = MineCaller.api.getUserBindingCarPark(userId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<MyCarPark>>().apply {
            onSuccess {
                // Of the three loaders, only this one calls stopLoad, and it does so on both
                // paths.
                getView()?.stopLoad()
                getView()?.carParkListResult(true, it, "")
            }
            onFailure {
                getView()?.stopLoad()
                val e = ErrorHandler.handle(it)
                getView()?.carParkListResult(false, null, e.errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 获取车辆列表
     */
    fun loadCars(userId:String?){
        val observable = MineCaller.api.selectAllCarsInfo(userId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<MyCar>>().apply {
            onSuccess {
                getView()?.getCarListResult(true, it, "")
            }
            onFailure {
                getView()?.getCarListResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 批量绑定车辆
     */
    fun bindCars(list: List<String>) {
        // An empty selection shows a toast and returns before loading(), so no spinner is left
        // waiting for a stopLoad.
        if (list.isEmpty()){
            getView()?.showToast("请选择车辆", 1)
            return
        }
        getView()?.loading()
        // The ids are sent as the Kotlin List string form, for example listOf("3", "7") becomes
        // "[3, 7]".
        val observable = MineCaller.api.batchBindCars(list.toString())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.bindCarsResult(true, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.bindCarsResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 批量解绑车辆
     */
    fun unbindCars(list: List<String>) {
        if (list.isEmpty()){
            getView()?.showToast("请选择车辆", 1)
            return
        }
        getView()?.loading()
        val observable = MineCaller.api.batchUnBindCars(list.toString())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.unBindCarsResult(true, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.unBindCarsResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 绑定车位
     */
    fun bindCarParks(ids: List<String>) {
        // Unlike bindCars and unbindCars, the car-park and house mutations call checkAttached
        // before doing anything.
        checkAttached()
        if (ids.isEmpty()) {
            getView()?.showToast("请选择车位", 1)
            return
        }
        getView()?.loading()
        // Car-park ids use the same bracketed List string form, for example "[5]" for a single id.
        val observable = MineCaller.api.bindCarParks(ids.toString())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.bindCarParksResult(true, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.bindCarParksResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 解绑车位
     */
    fun unbindCarParks(ids: List<String>) {
        checkAttached()
        if (ids.isEmpty()) {
            getView()?.showToast("请选择车位", 1)
            return
        }
        getView()?.loading()
        val observable = MineCaller.api.untyingCarParks(ids.toString())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.unBindCarParkResult(true, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.unBindCarParkResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 批量绑定房屋
     */
    fun bindHouses(list: List<String>, bindHouseId: List<String>) {
        checkAttached()
        if (list.isEmpty()){
            getView()?.showToast("请选择房屋", 1)
            return
        }
        getView()?.loading()
        // Only list is checked for emptiness. bindHouseId is stringified as it is, so an empty one
        // is sent as "[]".
        val observable = MineCaller.api.batchBindHouse(list.toString(), bindHouseId.toString())
            .compose(BaseResponseRx.validateToMain())
        // House binding is the only mutation here that returns a typed BindHouse payload to the
        // view. The others expect a String.
        val observer = CallbackObserver<BindHouse>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.binHouseResult(true, it, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.binHouseResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 批量解绑房屋
     */
    fun unbindHouses(list: List<String>, bindHoustId: List<String>) {
        checkAttached()
        if (list.isEmpty()){
            getView()?.showToast("请选择房屋", 1)
            return
        }
        // No loading() is called before this request, but both callbacks still call stopLoad.
        val observable = MineCaller.api.batchUnbindHouse(list.toString(), bindHoustId.toString())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.stopLoad()
                getView()?.unBindHouseResult(true, "")
            }
            onFailure {
                getView()?.stopLoad()
                getView()?.unBindHouseResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
