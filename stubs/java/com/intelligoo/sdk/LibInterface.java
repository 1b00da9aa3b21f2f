// Stand-in for the Intelligoo BLE door-lock SDK's LibInterface (vendor SDK, not served): the open-door result callback.
package com.intelligoo.sdk;

import android.os.Bundle;

public class LibInterface {
    public interface ManagerCallback {
        /** result 0 = opened, otherwise an error code. */
        void setResult(int result, Bundle bundle);
    }
}
