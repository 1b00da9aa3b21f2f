/*
 * Fetches the logged-in user's profile for the current area and passes it to a UserInfoView. Login
 * state comes from the LoginStateProvider service looked up through ServiceManager.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.UserInfo
import com.dortatia.mine.view.UserInfoView
import com.dortatia.routermodule.LoginStateProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class UserInfoPresenter2: BasePresenter<UserInfoView>(){

    fun loadUserInfo(){
        checkAttached()
        val loginProvider = ServiceManager.get(LoginStateProvider::class.java)
        // A missing provider and a null login both count as logged out.
        if(loginProvider?.login == null){
            // not logged in: skip the request
            view?.apply {
                getLoadingPopup()
            }
            return
        }
        // The area id is read by calling getAreaId on the AreaServiceImpl class rather than on an
        // instance, and it is not checked for empty.
        val observable = UserApiCaller.api.findUserInfo(AreaServiceImpl.getAreaId())
            .compose(BaseResponseRx.validateToMain<UserInfo?>())
        val observer = CallbackObserver<UserInfo?>()
        observer.onSuccess(){
            // The result type is UserInfo?, so a success can still hand the view a null profile.
            view?.getUserInfoResult(true,it,"")
        }
        observer.onError {
            val resp = ErrorHandler.handle(it)
            view?.getUserInfoResult(false,null,resp.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
