/*
 * Loads profile information keyed by a user id and a friend id, and sends follow requests,
 * reporting both to a PersonalInfoView. Each call composes the API observable with
 * validateToMain(), routes success and failure through a CallbackObserver, subscribes and
 * registers the disposable with the presenter.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.PersonalInfoEntity
import com.dortatia.social.view.PersonalInfoView

class PersonalInfoPresenter : BasePresenter<PersonalInfoView>() {

    fun loadPersonalInfo(userId: String?, friendId: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchPersonalInfo(userId, friendId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PersonalInfoEntity>()
        observer.onSuccess {
            view?.personalInfoResult(true, it, "")
        }
        observer.onFailure {
            view?.personalInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)

    }

    /**
     * The String body returned on success is ignored: followActionResult receives only a flag and
     * an empty message, or ErrorHandler's message on failure.
     */
    fun followAction(userId: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .followUser(userId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.followActionResult(true,"")
        }
        observer.onFailure {
            view?.followActionResult(false,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
