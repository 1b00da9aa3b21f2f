// Stand-in for the video-talk SDK's EvcErrorMessage (vendor video-talk SDK, not served): its error codes.
package com.oblatix.sdk.videotalk;

public enum EvcErrorMessage {
    UNKNOWN(-1, "unknown error"),
    PARAM_ERROR(10001, "invalid parameter"),
    ROOM_NOT_EXIST(10002, "room does not exist"),
    ROOM_PASSWORD_ERROR(10003, "wrong room password"),
    TOKEN_INVALID(10004, "access token invalid"),
    MULTI_CALL_FAILED_DEVICE_ENCRYPT(10010, "device is encrypted");

    public final int code;
    public final String desc;

    EvcErrorMessage(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() { return code; }
    public String getDesc() { return desc; }
}
