/*
 * Loads one activity's detail and submits a registration for an activity through
 * CommunityCaller.api, reporting each outcome to ActiveDetailView. Both methods use the same
 * sequence: check the view is attached, build the request observable composed with
 * BaseResponseRx.validateToMain(), attach success and error callbacks to a CallbackObserver,
 * subscribe, then register its disposable with the presenter.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.ActiveDetailView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.ActiveDetail

class ActiveDetailPresenter : BasePresenter<ActiveDetailView>() {

    /**
     * 获取详情数据
     */
    fun loadActiveDetail(id: String) {
        checkViewAttached()
        val observable = CommunityCaller.api.getActivityDetail(id).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<ActiveDetail>()
        // On success the detail goes to the view with an empty message; on error the view gets
        // null and the message from ErrorHandler.handle.
        subscriber.doOnNext { ActiveDetail -> getView()?.activeDetaiLResult(true, ActiveDetail, "") }
        subscriber.doOnError { t -> getView()?.activeDetaiLResult(false, null, ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }

    /**
     * 申请活动
     */
    fun registerActivity(name: String, sex: Int, num: String, phone: String, id: String) {
        checkViewAttached()
        getView()?.loading()
        val observable = CommunityCaller.api.registerActivity(id, name, sex, num, phone).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<String>()
        // stopLoad runs on both paths, so the indicator opened by loading() closes whether
        // registration succeeds or fails.
        subscriber.doOnNext { Any ->
            getView()?.stopLoad()
            getView()?.applyResult(true, "") }
        subscriber.doOnError { t ->
            getView()?.stopLoad()
            getView()?.applyResult(false, ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
