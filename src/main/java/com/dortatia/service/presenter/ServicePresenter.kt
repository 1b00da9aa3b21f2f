/*
 * Loads the full service list with no arguments and reports it to the attached ServiceListView
 * through onServiceItemsResult. The call is passed through BaseResponseRx.validateToMain() before
 * subscribing.
 */
package com.dortatia.service.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.service.api.ServiceApiCaller
import com.dortatia.service.view.ServiceListView
import com.dortatia.service.module.ServiceItem

class ServicePresenter :BasePresenter<ServiceListView>(){
    
    /**
     * Unlike the MessagePresenter requests, this makes no loading or stopLoad calls. A failure
     * reports a null list and the handled error text.
     */
    fun loadServices(){
        checkAttached()
        val observable = ServiceApiCaller.api.fetchServiceInfo()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<ServiceItem>>()
        observer.onSuccess {
            view?.onServiceItemsResult(true,it,"")
        }
        observer.onError {
            view?.onServiceItemsResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        val disposable = observer.disposable
    }
}
