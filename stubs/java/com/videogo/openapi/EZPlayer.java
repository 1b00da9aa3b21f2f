// Stand-in for EZViz open SDK's EZPlayer (camera cloud SDK, not served): reports live-view and talk stages to the handler as the SDK does.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZDeviceInfo;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_START = 100;
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
    public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
    public static final int MSG_REALPLAY_VOICETALK_STOP = 115;
    public static final int MSG_REALPLAY_CONNECTION_START = 125;
    public static final int MSG_REALPLAY_CONNECTED = 126;
    public static final int MSG_REALPLAY_STREAM_START = 127;

    private final EZDeviceInfo device;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing, paused, talking, microphoneOn, soundOn, released;

    EZPlayer(EZDeviceInfo device, int cameraNo) {
        this.device = device;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The holder is only stored, and this stub never draws on it, unlike EZPlayer, which renders
     * the live view onto the surface it is given.
     */
    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        send(MSG_REALPLAY_PLAY_START);
        if (!reachable()) {
            send(MSG_REALPLAY_PLAY_FAIL);
            return false;
        }
        send(MSG_REALPLAY_CONNECTION_START);
        send(MSG_REALPLAY_CONNECTED);
        send(MSG_REALPLAY_STREAM_START);
        playing = true;
        paused = false;
        send(MSG_REALPLAY_PLAY_SUCCESS);
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void pausePlayback() {
        if (playing) paused = true;
    }

    public void resumePlayback() {
        paused = false;
    }

    public boolean openSound() {
        soundOn = playing;
        return soundOn;
    }

    public boolean startVoiceTalk(boolean deviceTalkBack) {
        talking = reachable();
        send(talking ? MSG_REALPLAY_VOICETALK_SUCCESS : MSG_REALPLAY_VOICETALK_FAIL);
        return talking;
    }

    public void openVoiceTalkMicrophone() {
        microphoneOn = talking;
    }

    public boolean stopVoiceTalk() {
        if (!talking) return false;
        talking = false;
        microphoneOn = false;
        send(MSG_REALPLAY_VOICETALK_STOP);
        return true;
    }

    public void release() {
        playing = talking = microphoneOn = soundOn = false;
        handler = null;
        surfaceHolder = null;
        released = true;
    }

    public boolean isPlaying() { return playing && !paused; }
    public boolean isTalking() { return talking; }

    private boolean reachable() {
        return !released && device != null && device.getStatus() == 1 && cameraNo >= 1 && cameraNo <= device.getCameraNum();
    }

    private void send(int what) {
        if (handler != null) handler.sendEmptyMessage(what);
    }
}
