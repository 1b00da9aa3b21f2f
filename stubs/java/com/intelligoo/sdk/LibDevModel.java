// Stand-in for the Intelligoo BLE door-lock SDK's LibDevModel (vendor SDK, not served): the locks "in range" are those a test puts in nearbyDevices.
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LibDevModel {
    public static final int RESULT_OK = 0;
    public static final int ERROR_PARAM = 1;
    public static final int ERROR_DEVICE_NOT_FOUND = 48;
    public static final int ERROR_KEY = 49;

    /** Locks within Bluetooth range, with their rssi in {@link #rssi}. */
    public static final List<LibDevModel> nearbyDevices = new CopyOnWriteArrayList<>();

    public String devSn;
    public String devMac;
    public int devType;
    public String eKey;
    public int rssi = -60;

    /** Scans for scanTime ms, reporting each lock found at once and the whole list at the end (on the main thread). */
    public static int scanDevice(Context context, boolean isScanAll, int scanTime, ScanCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        ArrayList<String> sns = new ArrayList<>();
        ArrayList<Integer> rssis = new ArrayList<>();
        for (LibDevModel d : nearbyDevices) {
            sns.add(d.devSn);
            rssis.add(d.rssi);
            main.post(() -> callback.onScanResultAtOnce(d.devSn, d.rssi));
        }
        main.postDelayed(() -> callback.onScanResult(sns, rssis), scanTime);
        return RESULT_OK;
    }

    /** Opens the lock when it is in range and the key matches; the result comes on the main thread. */
    public static int openDoor(Context context, LibDevModel device, LibInterface.ManagerCallback callback) {
        if (device == null || device.devSn == null) return ERROR_PARAM;
        int result = ERROR_DEVICE_NOT_FOUND;
        for (LibDevModel d : nearbyDevices) {
            if (d.devSn.equals(device.devSn)) result = d.eKey == null || d.eKey.equals(device.eKey) ? RESULT_OK : ERROR_KEY;
        }
        final int r = result;
        Bundle data = new Bundle();
        data.putString("devSn", device.devSn);
        new Handler(Looper.getMainLooper()).post(() -> callback.setResult(r, data));
        return RESULT_OK;
    }
}
