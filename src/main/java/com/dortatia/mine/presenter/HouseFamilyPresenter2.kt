/*
 * Requests the family members of one house by id and reports the list, or an error message with a
 * null list, to a FamilyListView.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.view.FamilyListView

class HouseFamilyPresenter2: BasePresenter<FamilyListView>(){

    fun loadHouseFamilies(id:String?){
        checkAttached()
        // The id is forwarded as given, null included, and no loading state is shown or cleared
        // for this request.
        val observable = UserApiCaller.api.selectMyHouseFamily(id)
            .compose(BaseResponseRx.validateToMain<MutableList<HouseFamily>>())
        val observer = CallbackObserver<MutableList<HouseFamily>>()
        observer.onSuccess {list->
            view?.getListResult(true,list,"")
        }
        observer.onError {
            view?.getListResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
