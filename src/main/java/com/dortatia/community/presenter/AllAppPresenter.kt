/*
 * Requests all hybrid app entries for an optional id and forwards the result to AllHybridAppView
 * through getAllAppResult. That call receives true with the list and an empty message, or false
 * with null and the text from ErrorHandler.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.AllHybridAppEntity
import com.dortatia.community.view.AllHybridAppView

class AllAppPresenter : BasePresenter<AllHybridAppView>(){

    /**
     * No loading indicator is started or stopped for this request, and a null id goes to
     * getAllHybridApps as it is.
     */
    fun loadAllApps(id:String?){
        checkAttached()
        val p = CommunityCaller.api.getAllHybridApps(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<AllHybridAppEntity>>()
        observer.onSuccess {
            view?.getAllAppResult(true,it,"")
        }

        observer.onError {
            view?.getAllAppResult(false,null,ErrorHandler.handle(it).errorMsg)
        }

        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
