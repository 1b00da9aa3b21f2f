/*
 * Loads the community resources for an area and request type and reports them to
 * CommunityResourceView, imported here as CommunityPayView. The observable is composed with
 * BaseResponseRx.validateToMain() and subscribed with a CallbackObserver; its disposable is then
 * handed to the presenter through addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.CommunityResourceView as CommunityPayView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.CommunityResource

class CommunityPayPresenter : BasePresenter<CommunityPayView>() {

    fun loadCommunityResources(areaId: String?, requestType: Int?) {
        checkViewAttached()
        val observable = CommunityCaller.api.getCommunityResources(areaId,requestType)
                .compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<List<CommunityResource>>()
        // Success sends the list with an empty message; failure sends null data and ErrorHandler's
        // message.
        subscriber.doOnNext { list -> getView()?.CommunityResourceResult(true, list, "") }
        subscriber.doOnError { t -> getView()?.CommunityResourceResult(false, null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
