// Stand-in for the video-talk SDK's EZBaseCall (vendor video-talk SDK, not served): joins rooms of the in-memory room service and reports call states to its EvcMsgCallback.
package com.oblatix.sdk.videotalk.sdk;

import android.view.Surface;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcLocalWindowView;
import com.oblatix.sdk.videotalk.EvcMsgCallback;
import com.oblatix.sdk.videotalk.EvcParam;
import com.oblatix.sdk.videotalk.EvcParamValueEnum;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;

import java.util.HashMap;
import java.util.Map;

public class EZBaseCall {
    protected final EvcLocalWindowView localWindowView;
    protected final VideoCallParams params;
    protected final EvcMsgCallback msgCallback;
    /** clientId (or window index) → surface the remote picture is drawn on. */
    protected final Map<Integer, Surface> displays = new HashMap<>();
    protected boolean videoOn, audioOn, logPrint;
    protected ServerInfoManager.Room room;
    protected int selfClientId;

    public EZBaseCall(EvcLocalWindowView localWindowView, VideoCallParams params, EvcMsgCallback callback) {
        this.localWindowView = localWindowView;
        this.params = params;
        this.msgCallback = callback;
    }

    public void setLogPrintEnable(boolean enable) { logPrint = enable; }
    public void startVideo() { videoOn = true; }
    public void stopVideo() { videoOn = false; }
    public void startAudio() { audioOn = true; }
    public void stopAudio() { audioOn = false; }
    public boolean isVideoOn() { return videoOn; }
    public boolean isAudioOn() { return audioOn; }

    public void setDisplay(Surface surface, int clientId) {
        if (surface == null) displays.remove(clientId);
        else displays.put(clientId, surface);
    }

    /** Redraws a window after a size change: only a window that has a surface is redrawn. */
    public boolean refreshWindow(int clientId) {
        return displays.containsKey(clientId);
    }

    /** CALL opens the room (with the device in it when otherId is set); ANSWER joins it with its password. */
    public void startVideoTalk(EvcParam param) {
        if (param == null || param.operation == null) {
            msgCallback.onMessage(EvcErrorMessage.PARAM_ERROR.code, EvcErrorMessage.PARAM_ERROR.desc);
            return;
        }
        ServerInfoManager.Room r = ServerInfoManager.getInstance().rooms.get(param.roomId);
        if (r == null) {
            msgCallback.onMessage(EvcErrorMessage.ROOM_NOT_EXIST.code, EvcErrorMessage.ROOM_NOT_EXIST.desc);
            return;
        }
        if (param.authType == EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD && r.password != null && !r.password.equals(param.password)) {
            msgCallback.onMessage(EvcErrorMessage.ROOM_PASSWORD_ERROR.code, EvcErrorMessage.ROOM_PASSWORD_ERROR.desc);
            return;
        }
        room = r;
        selfClientId = param.clientId;
        videoOn = param.enableVideo;
        audioOn = param.enableAudio;
        if (param.operation == EvcParamValueEnum.EvcOperationEnum.CALL) {
            msgCallback.onRoomCreated(r.roomId);
            if (param.otherId != null && !param.otherId.isEmpty()) r.members.put(-param.otherChannelId, param.otherId);
        }
        for (Map.Entry<Integer, String> other : r.members.entrySet()) {
            msgCallback.onJoinRoom(r.roomId, other.getKey(), other.getValue());
            msgCallback.onCallEstablished(params.width, params.height, other.getKey());
        }
        r.members.put(selfClientId, param.selfId == null ? "" : param.selfId);
    }

    /** Leaves the room; the last one out closes it. */
    public void stopVideoTalk() {
        if (room == null) return;
        room.members.remove(selfClientId);
        msgCallback.onQuitRoom(room.roomId, selfClientId);
        boolean onlyDevices = true;
        for (int id : room.members.keySet()) if (id > 0) onlyDevices = false;
        if (onlyDevices) ServerInfoManager.getInstance().rooms.remove(room.roomId);
        room = null;
    }

    public void release() {
        displays.clear();
        videoOn = audioOn = false;
    }
}
