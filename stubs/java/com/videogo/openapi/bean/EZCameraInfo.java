// Stand-in for EZViz open SDK's EZCameraInfo (camera cloud SDK, not served): one channel of a device.
package com.videogo.openapi.bean;

public class EZCameraInfo {
    private final String deviceSerial;
    private final int cameraNo;

    public EZCameraInfo(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() { return deviceSerial; }
    public int getCameraNo() { return cameraNo; }
}
