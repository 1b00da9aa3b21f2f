// Stand-in for the VoIP door-phone SDK's PhoneCallListenerBase (vendor SDK, not served): call-state listener of CallHelper.
package lib.voip.sdk.call;

import lib.voip.sdk.model.CallState;

public abstract class PhoneCallListenerBase {
    public abstract void onStateChanged(CallState state, String message);
}
