/*
 * Callbacks delivering door QR-code data, which may be null on failure, and coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.QRCodeDoor

interface QrCodeDoorView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun qrcodeResult(success: Boolean, data: QRCodeDoor?, msg: String)

}
