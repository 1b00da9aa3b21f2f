/*
 * Fetches the complaint list for a ComplaintListView and reports it through getListResult. On
 * success the view gets true, the list and an empty message; on failure it gets false, null and
 * the text from ErrorHandler.handle, so the flag is what separates the two cases.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ComplaintsEntity
import com.dortatia.community.view.ComplaintListView

class ComplaintListPresenter  : BasePresenter<ComplaintListView>() {
    /**
     * No paging or filter values are sent with this request.
     */
    fun loadComplaintList(){
        checkAttached()
        val observable = CommunityCaller.api
            .getComplaintList()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<ComplaintsEntity>>()
        observer.onSuccess {
            view?.getListResult(true, it, "")
        }
        observer.onError {
            view?.getListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        observer.disposable
            .addDisposable()
    }
}
