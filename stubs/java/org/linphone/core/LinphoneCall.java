// Stand-in for the Linphone vendor build's LinphoneCall (SIP SDK, not served): one SIP call and its state.
package org.linphone.core;

public class LinphoneCall {
    public enum State { IncomingReceived, OutgoingInit, OutgoingRinging, Connected, StreamsRunning, CallEnd, Error, CallReleased }

    private final String remoteAddress;
    private final boolean incoming;
    State state;

    LinphoneCall(String remoteAddress, boolean incoming) {
        this.remoteAddress = remoteAddress;
        this.incoming = incoming;
        this.state = incoming ? State.IncomingReceived : State.OutgoingInit;
    }

    public State getState() { return state; }
    public String getRemoteAddress() { return remoteAddress; }
    public boolean isIncoming() { return incoming; }
}
