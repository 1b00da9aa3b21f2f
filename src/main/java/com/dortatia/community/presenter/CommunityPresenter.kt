/*
 * Backs the community home screen by loading home-page info for the view's current area, inviting
 * a family member to a house, and fetching the count of houses not bound in the app. Every method
 * checks the view is attached and composes a CommunityCaller.api observable with
 * BaseResponseRx.validateToMain(). It reports success with an empty message, or failure with null
 * and ErrorHandler's message, then registers the subscription's disposable with the presenter.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.module.FamilyInviteResult as InviteResult
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.CommunityView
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
        // The area id is read from getView() when the request is built, and the subscriber is
        // typed HomeInfo? so showHomeInfo receives a nullable value.
        val observable = CommunityCaller.api.getHomePageInfo(getView()?.getCurrentAreaId()).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<HomeInfo?>()
        subscriber.doOnNext { HomeInfo -> getView()?.showHomeInfo(true, HomeInfo, "") }
        subscriber.doOnError { t -> getView()?.showHomeInfo(false, null, ErrorHandler.handle(t).errorMsg) }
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
        // stopLoad precedes onJoinResult on both success and error, so the indicator opened by
        // loading() above closes before the result is shown.
        subscriber.doOnNext { InviteResult -> getView()?.stopLoad()
                                               getView()?.onJoinResult(true,InviteResult,"") }
        subscriber.doOnError { t -> getView()?.stopLoad()
                                     getView()?.onJoinResult(false,null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }

    /**
     * 获取app未绑定房屋人家的房号
     */
    fun loadAppNotBindHouse(areaid: String?){
        checkViewAttached()
        val observable = CommunityCaller.api.getNotBindHouseCount(areaid).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<Int>()
        // The lambda parameter named Int holds the unbound-house count passed to
        // showUnboundHouseTip.
        subscriber.doOnNext { Int -> getView()?.showUnboundHouseTip(true,Int,"") }
        subscriber.doOnError { t -> getView()?.showUnboundHouseTip(false,null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
