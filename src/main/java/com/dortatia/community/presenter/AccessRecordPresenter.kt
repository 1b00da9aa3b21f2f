/*
 * Asks the community API for the access records of one house and the logged-in user, then hands
 * the list or an error message back to the attached AccessRecordListView.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.AccessRecordEntity
import com.dortatia.community.view.AccessRecordListView

/**
 * 进出记录
 */
class AccessRecordPresenter: BasePresenter<AccessRecordListView>(){

    fun queryAccessRecords(houseId:String?,type:Int,beginTime:String?,endTime:String?,keyword:String?){
        checkAttached()
        // The user id comes from the stored login user; if none is stored, null is sent in its
        // place.
        val ob = CommunityCaller.api.accessRecordList(houseId, PreferenceStore.getLoginUser()?.userId,beginTime,endTime,keyword,type).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<AccessRecordEntity>>()
        observer.onSuccess {
            view?.getListResult(true, it, "")
        }
        observer.onError {
            // On failure the view gets a null list and the message produced by ErrorHandler.
            view?.getListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        ob.subscribe(observer)
        // The subscription is added to the presenter right after subscribing.
        addDisposable(observer.disposable)
    }
}
