/*
 * Asks the backend to open the door for a device and reports the outcome on the attached CallView.
 * The request is validated and moved to the main thread, loading stops on either path, and the
 * subscription is added to the presenter's disposables.
 */
package com.dortatia.call.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.call.caller.CallCaller
import com.dortatia.call.view.CallView
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class OpenDoorPresenter : BasePresenter<CallView>() {

    fun openDoor(deviceSerial: String?) {
        checkAttached()
        view?.loading()
        val req = CallCaller.api.openDoor(deviceSerial).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.doSuccess {
            view?.stopLoad()
            view?.showToast("门已开", 0)
        }
        observer.doError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        req.subscribe(observer)
        // Registered so the presenter can dispose of the pending request.
        addDisposable(observer.disposable)
    }
}
