/*
 * Fetches a visitor's QR data by visitor id and reports it to a VisitorQrView. loadVisitorQr
 * composes the CommunityApi2 request with BaseResponseRx.validateToMain(). Its callbacks call
 * getQrResult with true and the entity, or with false, null and the ErrorHandler message. It then
 * subscribes and registers the disposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityApi2
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.VisitorsQrEntity
import com.dortatia.community.view.VisitorQrView

class VisitorQrPresenter : BasePresenter<VisitorQrView>() {
    fun loadVisitorQr(visitorId: String?) {
        checkAttached()
        val observable = (CommunityCaller.api as CommunityApi2)
            .getVisitorQrCode(visitorId)
            .compose(
                BaseResponseRx.validateToMain()
            )
        val observer = CallbackObserver<VisitorsQrEntity>()
        observer.onSuccess { entity -> view?.getQrResult(true, entity, "") }
        observer.onError { view?.getQrResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
