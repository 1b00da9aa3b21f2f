/*
 * Fetches the item list for one service id and hands it to the attached GDListView through
 * getListResult, with the list on success or a handled error message on failure. The
 * subscription's disposable is registered with the base presenter through addDisposable.
 */
package com.dortatia.service.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.service.api.ServiceApiCaller
import com.dortatia.service.view.GDListView
import com.dortatia.service.module.GDItem

class GdItemPresenter  :BasePresenter<GDListView>() {
    
    fun loadList(serviceId:String){
        checkAttached()
        val observable = ServiceApiCaller.api.fetchServiceDetail(serviceId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<GDItem>>()
        observer.onSuccess {
            view?.getListResult(true,it,"")
        }
        observer.onError {
            // On failure the list is null and the text comes from ErrorHandler.handle; on success
            // the message is an empty string.
            view?.getListResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
