// Stand-in for EZViz open SDK's EZDeviceInfo (camera cloud SDK, not served): a device on the account, with its cameras.
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {
    private final String deviceSerial;
    private final String deviceName;
    private final int isEncrypt;
    /** 1 online, 2 offline. */
    private final int status;
    private final List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public EZDeviceInfo(String deviceSerial, String deviceName, int cameraNum, int isEncrypt, int status) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.isEncrypt = isEncrypt;
        this.status = status;
        for (int i = 1; i <= cameraNum; i++) cameraInfoList.add(new EZCameraInfo(deviceSerial, i));
    }

    public String getDeviceSerial() { return deviceSerial; }
    public String getDeviceName() { return deviceName; }
    public int getIsEncrypt() { return isEncrypt; }
    public int getStatus() { return status; }
    public int getCameraNum() { return cameraInfoList.size(); }
    public List<EZCameraInfo> getCameraInfoList() { return cameraInfoList; }
}
