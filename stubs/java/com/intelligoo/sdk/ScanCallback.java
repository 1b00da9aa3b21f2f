// Stand-in for the Intelligoo BLE door-lock SDK's ScanCallback (vendor SDK, not served): scan results.
package com.intelligoo.sdk;

import java.util.ArrayList;

public interface ScanCallback {
    /** When the scan time is over: serial numbers of the locks in range and their signal strengths. */
    void onScanResult(ArrayList<String> deviceList, ArrayList<Integer> rssiList);

    /** As each lock is found. */
    void onScanResultAtOnce(String devSn, int rssi);
}
