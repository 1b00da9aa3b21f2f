// Stand-in for the Linphone vendor build's DMVPhoneCoreListenerBase (SIP SDK, not served): call-state listener of LinphoneCore.
package org.linphone.core;

public abstract class DMVPhoneCoreListenerBase {
    public abstract void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message);
}
