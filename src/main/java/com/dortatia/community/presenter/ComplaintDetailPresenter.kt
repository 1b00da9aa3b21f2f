/*
 * Fetches one complaint by id for a ComplaintDetailView and reports it through getDetailResult. On
 * success it passes true and the entity, and on failure it passes false, null and the ErrorHandler
 * message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ComplaintsEntity
import com.dortatia.community.view.ComplaintDetailView

class ComplaintDetailPresenter : BasePresenter<ComplaintDetailView>() {
    fun loadComplaintDetail(id: String?) {
        checkAttached()
        val observable = CommunityCaller.api
            .getComplaintById(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<ComplaintsEntity>()
        observer.onSuccess {
            view?.getDetailResult(true, it, "")
        }
        observer.onError {
            view?.getDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        // The observer's disposable is read after subscribe and handed to addDisposable.
        observer.disposable
            .addDisposable()
    }

}
