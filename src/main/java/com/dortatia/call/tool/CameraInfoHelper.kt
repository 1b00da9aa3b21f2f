package com.dortatia.call.tool

import com.videogo.openapi.bean.EZCameraInfo
import com.videogo.openapi.bean.EZDeviceInfo

object CameraInfoHelper {
    /** The device's camera at [index], or camera 1 of the device when it lists none. */
    fun getCameraInfo(deviceInfo: EZDeviceInfo, index: Int): EZCameraInfo =
        deviceInfo.cameraInfoList.getOrNull(index) ?: EZCameraInfo(deviceInfo.deviceSerial, 1)
}
