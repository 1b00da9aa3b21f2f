/*
 * Loads community resources for a CommunityResourceView by id and type. The request goes through
 * BaseResponseRx.validateToMain. CommunityResourceResult then gets a success flag with either the
 * result list or null and the ErrorHandler message, and success always passes an empty message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.CommunityResource
import com.dortatia.community.view.CommunityResourceView

class CommunityResourcePresenter : BasePresenter<CommunityResourceView>() {
    fun loadCommunityResources(id: String?, type: Int?) {
        checkAttached()
        val observable = CommunityCaller.api
            .getCommunityResources(id, type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<CommunityResource>>()
        observer.onSuccess {
            view?.CommunityResourceResult(true, it, "")
        }
        // If view is null when the result arrives, the result is dropped.
        observer.onError {
            view?.CommunityResourceResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable.addDisposable()
    }
}
