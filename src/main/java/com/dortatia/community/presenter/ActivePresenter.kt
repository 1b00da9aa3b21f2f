/*
 * Fetches an activity's detail and submits an activity registration through CommunityCaller.api,
 * passing each outcome to the attached ActiveDetailView. Both methods compose the request with
 * BaseResponseRx.validateToMain(), subscribe a CallbackObserver whose callbacks call the view, and
 * register the observer's disposable with the base presenter.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ActiveDetail
import com.dortatia.community.view.ActiveDetailView

class ActivePresenter : BasePresenter<ActiveDetailView>(){


    /**
     * On success the view gets true, the parsed ActiveDetail and an empty message. On failure it
     * gets false, null and ErrorHandler's message. No loading state is shown.
     */
    fun loadActiveDetail(id:String){
        checkAttached()
        val p = CommunityCaller.api.getActivityDetail(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<ActiveDetail>()
        observer.onSuccess {
            view?.activeDetaiLResult(true,it,"")
        }
        observer.onError {
            view?.activeDetaiLResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }


    /**
     * The id is the last parameter here but the first argument to registerActivity. Loading is
     * stopped on both outcomes before applyResult runs.
     */
    fun submitActiveApply(name:String,type:Int,num:String,phone:String,id:String){
        checkAttached()
        view?.loading()
        val p = CommunityCaller.api.registerActivity(id,name,type,num,phone)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.applyResult(true,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.applyResult(false,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
