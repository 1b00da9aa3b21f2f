/*
 * Loads the current area's houses into HouseBindView and sends batch bind and unbind requests that
 * each carry two id lists. Every method calls checkAttached first. Each then follows the same
 * request path: a UserApi call, validateToMain, a success callback with an empty message, and an
 * error branch that turns the throwable into ErrorHandler's message.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.view.HouseBindView

class HousePresenter : BasePresenter<HouseBindView>() {

    fun loadHouses(){
        checkAttached()
        val areaNew = AreaServiceImpl().getArea()
        // A missing area does not stop this request: areaNew?.areaId passes null to
        // selectAllHouseInfo.
        val callbackObserver = CallbackObserver<MutableList<HouseBean>>()
        (UserApiCaller.instance.getApi() as UserApi).selectAllHouseInfo(areaNew?.areaId)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.getHouseListResult(true,it,"")
            }.error {
                val handle = ErrorHandler.handle(it)
                view?.getHouseListResult(false,null,handle.errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }

    fun bindHouses(list : List<String>,bindHouseId:List<String>){
        checkAttached()
        if(list.isEmpty()){
            view?.showToast("请选择房屋",1)
            return
        }
        view?.loading()
        // Binding returns a BindHouse body, which binHouseResult receives on success. Both lists
        // are sent as their string forms, such as "[1, 2]".
        val callbackObserver = CallbackObserver<BindHouse>()
        (UserApiCaller.instance.getApi() as UserApi).batchBindHouse(
            ids = "$list",
            houseIds = "$bindHouseId"
        ).compose(BaseResponseRx.validateToMain()).subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.binHouseResult(true,it,"")
            }.error {
                view?.stopLoad()
                // On failure the view gets null data and the message from ErrorHandler.
                view?.binHouseResult(false,null,ErrorHandler.handle(it).errorMsg)
            }
        )
        addDisposable(callbackObserver.disposable)
    }

    fun unBindHouses(list:List<String>,bindHoustId:List<String>){
        checkAttached()
        if(list.isEmpty()){
            view?.showToast("请选择房屋",1)
            return
        }
        // Only list is checked for emptiness; bindHoustId is sent as given, so an empty one goes
        // out as "[]".
        val callbackObserver = CallbackObserver<String>()
        (UserApiCaller.instance.getApi() as UserApi).batchUnbindHouse(ids = "$list", houseIds = "$bindHoustId")
            .compose(BaseResponseRx.validateToMain())
            .subscribe(callbackObserver.success {
                view?.stopLoad()
                view?.unBindHouseResult(true,"")
            }.error {
                view?.stopLoad()
                view?.unBindHouseResult(false, ErrorHandler.handle(it).errorMsg)
            })
        addDisposable(callbackObserver.disposable)
    }
}
