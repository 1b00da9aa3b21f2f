/*
 * Requests a door-opening QR code for the current area and passes either the code or an error
 * message to QrCodeDoorView.qrcodeResult.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.QRCodeDoor
import com.dortatia.community.view.QrCodeDoorView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 门禁
 */
class QrCodePresenter : BasePresenter<QrCodeDoorView>(){
    fun loadQrCode(){
        checkAttached()
        // The area id comes from the AreaProvider service. If the service or its area is absent,
        // null is sent as the id.
        val observable = CommunityCaller.api.generateOpenQr(ServiceManager.get(AreaProvider::class.java)?.area?.areaId).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<QRCodeDoor>()
        observer.success {
            view?.qrcodeResult(true, it,"")
        }
        observer.failure {
            // On failure no code is passed, only the message from ErrorHandler.
            view?.qrcodeResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
