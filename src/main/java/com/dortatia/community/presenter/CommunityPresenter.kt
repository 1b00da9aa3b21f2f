package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import app.main.community.entity.InviteResult
import app.main.community.net.CommunityCaller
import app.main.community.view.CommunityView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.HomeInfo

class CommunityPresenter : BasePresenter<CommunityView>() {

    /**
     * 获取首页信息
     */
    fun loadCommunityInfo(){
        checkViewAttached()
        // The area id is read from the view when the call is made. If no view is present, null is
        // sent instead.
        val observable = CommunityCaller.api.homeInfo(getView()?.getAreaId()).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<HomeInfo>()
        subscriber.doOnNext { HomeInfo -> getView()?.communityInfoResult(true, HomeInfo, "") }
        subscriber.doOnError { t -> getView()?.communityInfoResult(false, null, ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }

    /**
     * 邀请成员
     */
    fun inviteFamilyMembers(areaid:String,houseId:String,personType:String,user_Id:String,id:String){
        checkViewAttached()
        getView()?.loading()
        val observable = CommunityCaller.api.inviteFamilyMembers(areaid,houseId,personType,user_Id,id).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<InviteResult>()
        // stopLoad runs before inviteResult in both branches, so the loading state ends before the
        // result is shown.
        subscriber.doOnNext { InviteResult -> getView()?.stopLoad()
                                               getView()?.inviteResult(true,InviteResult,"") }
        subscriber.doOnError { t -> getView()?.stopLoad()
                                     getView()?.inviteResult(false,null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }

    /**
     * 获取app未绑定房屋人家的房号
     */
    fun loadAppNotBindHouse(areaid: String?){
        checkViewAttached()
        val observable = CommunityCaller.api.appNotBindHouse(areaid).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<Int>()
        // The lambda parameter named Int shadows the type name. It holds the Int value emitted by
        // the request.
        subscriber.doOnNext { Int -> getView()?.notBindHouseResult(true,Int,"") }
        // Failure sends null in place of the number, along with the ErrorHandler message.
        subscriber.doOnError { t -> getView()?.notBindHouseResult(false,null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
