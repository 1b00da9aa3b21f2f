/*
 * Fetches the arrears detail list for a cost type, resource and proof through CommunityCaller.api
 * and delivers it to ArrearsListView, imported here as ArrearsDetailView. The request is composed
 * with BaseResponseRx.validateToMain() and subscribed with a CallbackObserver whose disposable is
 * then registered with the presenter.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.ArrearsListView as ArrearsDetailView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.ArrearsDetail

class ArrearsDetailPresenter : BasePresenter<ArrearsDetailView>() {
    fun loadArrearsDetail(costTypeId: String?, resourceId: String?, proofId: String?, proofCode: String?) {
        checkViewAttached()
        val observable = CommunityCaller.api.getArrearsDetails(costTypeId, resourceId, proofCode, proofId).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<List<ArrearsDetail>>()
        // Results reach the view only while getView() is non-null; errors arrive as null data plus
        // ErrorHandler's message.
        subscriber.doOnNext { ArrearsDetail -> getView()?.getListResult(true, ArrearsDetail, "") }
        subscriber.doOnError { t -> getView()?.getListResult(false, null, ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
