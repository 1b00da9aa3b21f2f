/*
 * Fetches the current user's profile for a MineView, but only when LoginService reports a
 * logged-in user; otherwise it tells the view to log out and sends no request. The result reaches
 * the view as a success flag with the UserInfo or an error message.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.app.mine.UserUtils
import com.app.mine.api.MineApi
import com.app.mine.api.MineCaller
import com.app.mine.view.MineView
import com.app.service.LoginService
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.UserInfo
import com.xiaojinzi.component.impl.service.ServiceManager

class MinePresenter : BasePresenter<MineView>() {

    fun getUserInfo() {
        start()
        val loginService = ServiceManager.get(LoginService::class.java)
        val login = loginService?.getLogin()
        // A missing service and a missing login both give null here and take the same log-out
        // path.
        if (login == null) {
            view?.loginOut()
            return
        }
        // The request id comes from UserUtils.getUserId(), not from the login object checked
        // above.
        val observable = (MineCaller.api as MineApi).finUserInfo(UserUtils.getUserId())
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<UserInfo>()
        observer.onSuccess {
            view?.userInfoResult(true, it, "")
        }
        observer.onError {
            val handle = ErrorHandler.handle(it)
            view?.userInfoResult(false, null, handle.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }
}
