// Stand-in for the VoIP door-phone SDK's CallState (vendor SDK, not served).
package lib.voip.sdk.model;

public enum CallState { INCOMING, OUTGOING, CONNECTED, END, RELEASED, ERROR }
