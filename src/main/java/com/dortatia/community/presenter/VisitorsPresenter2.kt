/*
 * Loads paged visit records of two kinds, received visits and visit applications, and reports each
 * list to VisitorApplyListView through its own callback. Both calls compose, subscribe and
 * register the observer's disposable. A success comes with an empty message, and a failure comes
 * with a null list and ErrorHandler's message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.view.VisitorApplyListView

class VisitorsPresenter2 : BasePresenter<VisitorApplyListView>(){

    /**
     * Leaves the view's loading state untouched, while loadVisitorApplies calls stopLoad.
     */
    fun loadVisitors(page:Int){
        checkAttached()
        val p = CommunityCaller.api.getReceiveVisitRecord(page)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<VisitorsApplyEntity>>()
        observer.onSuccess {
            view?.receiveDataResult(true,it,"")
        }
        observer.onError {
            view?.receiveDataResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

    /**
     * page goes straight to getApplyVisitRecord. stopLoad runs before applyDataResult on both
     * outcomes, though this method never calls loading itself.
     */
    fun loadVisitorApplies(page:Int){
        checkAttached()
        val p = CommunityCaller.api.getApplyVisitRecord(page)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<VisitorsApplyEntity>>()
        observer.onSuccess {
            view?.stopLoad()
            view?.applyDataResult(true,it,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.applyDataResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }


}
