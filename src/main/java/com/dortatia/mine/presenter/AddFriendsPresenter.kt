/*
 * Fetches invite data through MineCaller.api.invitePerson, validated and moved to the main thread
 * by BaseResponseRx.validateToMain. On success the resulting string goes to the view; on failure
 * the view shows a toast with the ErrorHandler message.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.api.MineCaller
import app.core.mine.view.AddFriendsView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.net.CallbackObserver as ResultSubscriber

class AddFriendsPresenter : BasePresenter<AddFriendsView>() {
    fun getDownload() {
        clearSubscriptions()
        val observable = MineCaller.api.invitePerson().compose(BaseResponseRx.validateToMain())
        val subscriber = ResultSubscriber<String>()
        subscriber.onSuccess {
            view?.getDownloadResult(true, it)
        }
        subscriber.onError {
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(subscriber)
        addDisposable(subscriber.build())
    }
}
