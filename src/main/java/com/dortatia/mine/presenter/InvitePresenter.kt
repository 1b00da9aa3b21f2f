/*
 * Requests an invitation through MineCaller.api.invitePerson and gives the returned string to the
 * DownloadView through getDownloadResult(true, it).
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller as MineCaller
import com.dortatia.mine.view.DownloadView

class InvitePresenter : BasePresenter<DownloadView>() {
    /**
     * 邀请用户
     */
    fun invitePerson() {
        checkAttached()
        val observable = MineCaller.api.invitePerson()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                getView()?.getDownloadResult(true, it)
            }
            onFailure {
                // Failures never reach getDownloadResult. They appear only as a toast with the
                // ErrorHandler message and code 2.
                getView()?.showToast(ErrorHandler.handle(it).errorMsg, 2)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
