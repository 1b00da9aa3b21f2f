// Stand-in for EZViz open SDK's EZOpenSDK (camera cloud SDK, not served): the account's devices are the ones a test puts in accountDevices.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EZOpenSDK {
    public static final int ERROR_NOT_INIT = 400001;
    public static final int ERROR_TOKEN_INVALID = 110002;
    public static final int ERROR_DEVICE_NOT_EXIST = 120002;

    /** The devices bound to the account (the EZViz cloud's answer to getDeviceInfo). */
    public static final List<EZDeviceInfo> accountDevices = new CopyOnWriteArrayList<>();

    private static EZOpenSDK instance;
    static boolean showLog;
    static boolean p2p;
    private final String appKey;
    private volatile String accessToken;

    private EZOpenSDK(String appKey) {
        this.appKey = appKey;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    /**
     * The application is ignored in this stub, unlike EZOpenSDK, which uses it to set up the SDK.
     */
    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK(appKey);
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        if (accessToken == null || accessToken.isEmpty()) throw new BaseException("accessToken invalid", ERROR_TOKEN_INVALID);
        EZDeviceInfo device = find(deviceSerial);
        if (device == null) throw new BaseException("device not exist: " + deviceSerial, ERROR_DEVICE_NOT_EXIST);
        return device;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(find(deviceSerial), cameraNo);
    }

    static EZDeviceInfo find(String deviceSerial) {
        for (EZDeviceInfo d : accountDevices) if (d.getDeviceSerial().equals(deviceSerial)) return d;
        return null;
    }
}
