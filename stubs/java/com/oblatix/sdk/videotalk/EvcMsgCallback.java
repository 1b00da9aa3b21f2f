// Stand-in for the video-talk SDK's EvcMsgCallback (vendor video-talk SDK, not served): the call-state callbacks.
package com.oblatix.sdk.videotalk;

public abstract class EvcMsgCallback {
    public abstract void onMessage(int errorCode, String desc);

    public abstract void onRcvLucidMsg(String msg);

    public abstract void onRoomCreated(int roomId);

    public abstract void onCallEstablished(int width, int height, int clientId);

    public abstract void onJoinRoom(int roomId, int clientId, String username);

    public abstract void onQuitRoom(int roomId, int clientId);

    public abstract void onOtherRefused();

    public abstract void onOtherNoneAnswered();

    public abstract void onOtherHangedUp();

    /** Network quality warnings; ignored unless overridden. */
    public void onBadNet(int level) {
    }
}
