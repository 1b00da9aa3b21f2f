/*
 * Serves a HomeInfoView with three independent requests: home page info for the current area, an
 * invitation for a family member, and a count from getNotBindHouseCount. Each method calls
 * checkAttached, composes its CommunityCaller request with BaseResponseRx.validateToMain, and
 * routes success or failure to its own view callback. That callback gets a flag, the data or null,
 * and an empty message or an ErrorHandler message. Only inviteMember shows a loading indicator,
 * and it stops the indicator on both paths before reporting.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HomeInfo
import com.dortatia.community.view.HomeInfoView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class HomePresenter :BasePresenter<HomeInfoView>(){
    fun loadHomeInfo() {
        checkAttached()
        // The chosen area's id is read when the request is built. With no area chosen, the API
        // receives null.
        val observable = CommunityCaller.api.getHomePageInfo(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                .compose(BaseResponseRx.validateToMain())
        // HomeInfo is nullable here, so a successful call can still hand onHomeInfo a null value
        // with a true flag.
        val observer = CallbackObserver<HomeInfo?>()
        observer.onSuccess {
            view?.onHomeInfo(true,it,"")
        }
        observer.onError {
            view?.onHomeInfo(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
                .addDisposable()
    }

    /**
     * All five identifiers are non-null Strings and are forwarded to the API in the same order.
     */
    fun inviteMember(areaid:String,houseId:String,personType:String,user_Id:String,id:String) {
        checkAttached()
        view?.loading()
        val observable = CommunityCaller.api.
                inviteFamilyMembers(areaid,houseId,personType,user_Id,id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<FamilyInviteResult>()
        observer.onSuccess {
            view?.stopLoad()
            view?.onHomeInfoExtra(true,it,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.onHomeInfoExtra(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
                .addDisposable()
    }
    fun loadCount(id: String?) {
        checkAttached()
        val observable = CommunityCaller.api.
                getNotBindHouseCount(id)
                .compose(BaseResponseRx.validateToMain())
        // The count arrives as an Int, and on failure onHomeCount gets null instead of a number.
        val observer = CallbackObserver<Int>()
        observer.onSuccess {
            view?.onHomeCount(true,it,"")
        }
        observer.onError {
            view?.onHomeCount(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
                .addDisposable()
    }
}
