/*
 * Loads and deletes a household member record for a FamilyDetailView. Each outcome is reported
 * through a result callback that pairs a success flag with data or an error message.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.view.FamilyDetailView

class HouseFamilyPresenter:BasePresenter<FamilyDetailView>() {

    fun loadHouseFamily( id: String){
        // No loading indicator is shown for this fetch. On failure the detail passed to the view
        // is null.
        checkAttached()
        val obserable = UserApiCaller.api.selectHouseFamilyDetail(id)
                .compose(BaseResponseRx.validateToMain<HouseFamily>())
        val observer = CallbackObserver<HouseFamily>()
        observer.onSuccess {
            view?.getDetailResult(true,it,"")
        }
        observer.onError {
            view?.getDetailResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        obserable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun deleteHouseFamily(id:String,houseMemberId:String?,visitorId:String?){
        checkAttached()
        view?.loading()
        // houseMemberId and visitorId may be null and are forwarded as given with id. The loading
        // state started above is cleared on both outcomes.
        val obserable = UserApiCaller.api.deleteHouseFamily(id,houseMemberId,visitorId)
                .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.deleteFamilyResult(true,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.deleteFamilyResult(false,ErrorHandler.handle(it).errorMsg)
        }
        obserable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
