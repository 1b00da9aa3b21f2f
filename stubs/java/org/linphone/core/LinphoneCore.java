// Stand-in for the Linphone vendor build's LinphoneCore (SIP SDK, not served): the calls in progress; the remote side is played through receiveCall/invite and the state changes.
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinphoneCore {
    private final List<LinphoneCall> calls = new CopyOnWriteArrayList<>();
    private final List<DMVPhoneCoreListenerBase> listeners = new CopyOnWriteArrayList<>();
    private boolean micMuted, speakerEnabled;

    public void addListener(DMVPhoneCoreListenerBase listener) { listeners.add(listener); }
    public void removeListener(DMVPhoneCoreListenerBase listener) { listeners.remove(listener); }
    public void muteMic(boolean muted) { micMuted = muted; }
    public boolean isMicMuted() { return micMuted; }
    public void enableSpeaker(boolean enable) { speakerEnabled = enable; }
    public boolean isSpeakerEnabled() { return speakerEnabled; }
    public int getCallsNb() { return calls.size(); }
    public List<LinphoneCall> getCalls() { return calls; }

    /** A call from a remote SIP address arrives. */
    public LinphoneCall receiveCall(String remoteAddress) {
        return add(new LinphoneCall(remoteAddress, true));
    }

    /** Places a call to a SIP address. */
    public LinphoneCall invite(String address) {
        return add(new LinphoneCall(address, false));
    }

    public void acceptCall(LinphoneCall call) {
        setState(call, LinphoneCall.State.Connected, "Connected");
        setState(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    public void terminateCall(LinphoneCall call) {
        if (!calls.remove(call)) return;
        setState(call, LinphoneCall.State.CallEnd, "Call terminated");
        setState(call, LinphoneCall.State.CallReleased, "Call released");
    }

    private LinphoneCall add(LinphoneCall call) {
        calls.add(call);
        setState(call, call.state, call.isIncoming() ? "Incoming call" : "Outgoing call");
        return call;
    }

    private void setState(LinphoneCall call, LinphoneCall.State state, String message) {
        call.state = state;
        for (DMVPhoneCoreListenerBase l : listeners) l.callState(this, call, state, message);
    }
}
