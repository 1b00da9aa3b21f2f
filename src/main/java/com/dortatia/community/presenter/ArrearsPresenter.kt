/*
 * Fetches a page of arrears details and reports them to ArrearsListView via getListResult. A
 * success comes with an empty message, and a failure comes with a null list and ErrorHandler's
 * message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.ArrearsDetail
import com.dortatia.community.view.ArrearsListView

class ArrearsPresenter : BasePresenter<ArrearsListView>(){

    fun loadArrears(houseIds:String?,page:String?,size:String?,residentId:String?){
        checkAttached()
        // Arguments go to getArrearsDetails in the order houseIds, page, residentId, size, so
        // residentId and size are swapped relative to this method's signature. All four may be
        // null.
        val p = CommunityCaller.api.getArrearsDetails(houseIds,page,residentId,size)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<ArrearsDetail>>()
        observer.onSuccess {
            view?.getListResult(true,it,"")
        }
        observer.onError {
            view?.getListResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }
}
