/*
 * Sends the user profile from EditUserInfoView to the server and reports the outcome back to the
 * view, following the clear, request, subscribe, addDisposable order.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.modules.mine.api.MineCaller
import app.modules.mine.view.EditUserInfoView
import com.dortatia.common.net.CallbackObserver as ResultSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class EditUserInfoPresenter : BasePresenter<EditUserInfoView>() {

    fun updateUserInfo() {
        clearSubscriptions()
        // Returns without showing loading if the view is detached or has no user.
        val user = view?.user ?: return
        view?.loading()
        val obs = MineCaller.api.updateUserInfo(
                user.realName,
                user.nickName,
                user.gender,
                user.birthday,
                user.headPic,
                user.identityNumber
        ).compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<String>()
        subscriber.onNext {
            view?.stopLoad()
            // On success the same user object that was sent is handed back, and on failure the
            // view gets null.
            view?.upDateUserInfoResult(true, user, "")
        }
        subscriber.onError {
            view?.stopLoad()
            view?.upDateUserInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        obs.subscribe(subscriber)
        addDisposable(subscriber.this2Disposable())
    }

}
