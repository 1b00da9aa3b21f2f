// Stand-in for the video-talk SDK's OblatixVideoCall (vendor video-talk SDK, not served): answers or refuses a door station's call in a room of the in-memory room service.
package com.oblatix.sdk.videotalk;

import android.view.Surface;

import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.oblatix.sdk.videotalk.sdk.EZBaseCall;
import com.oblatix.sdk.videotalk.sdk.VideoCallParams;

public class OblatixVideoCall extends EZBaseCall {
    private static final int MAIN_WINDOW = 0;

    public OblatixVideoCall(EvcLocalWindowView localWindowView, EvcMsgCallback callback) {
        super(localWindowView, new VideoCallParams(), callback);
    }

    public void setDisplay(Surface surface) {
        setDisplay(surface, MAIN_WINDOW);
    }

    public boolean refreshWindow() {
        return refreshWindow(MAIN_WINDOW);
    }

    /** Joins the device's room: reports the join, then the call established in the main window. */
    public void answerVideoTalk(String deviceSerial, String verifyCode, int roomId) {
        ServerInfoManager.Room r = ServerInfoManager.getInstance().rooms.get(roomId);
        if (r == null) {
            msgCallback.onMessage(EvcErrorMessage.ROOM_NOT_EXIST.code, EvcErrorMessage.ROOM_NOT_EXIST.desc);
            return;
        }
        room = r;
        selfClientId = r.members.size() + 1;
        r.members.put(selfClientId, deviceSerial);
        videoOn = audioOn = true;
        msgCallback.onJoinRoom(roomId, 0, null);
        msgCallback.onCallEstablished(roomId, 0, MAIN_WINDOW);
    }

    /** Refuses the device's call: the room is closed. */
    public void refuseVideoTalk(String deviceSerial, String verifyCode, int roomId) {
        if (ServerInfoManager.getInstance().rooms.remove(roomId) == null) {
            msgCallback.onMessage(EvcErrorMessage.ROOM_NOT_EXIST.code, EvcErrorMessage.ROOM_NOT_EXIST.desc);
        } else {
            msgCallback.onQuitRoom(roomId, 0);
        }
    }
}
