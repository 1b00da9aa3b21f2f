// Stand-in for the video-talk SDK's EvcParamValueEnum (vendor video-talk SDK, not served): the value sets of EvcParam.
package com.oblatix.sdk.videotalk;

public class EvcParamValueEnum {
    public enum EvcOperationEnum {
        CALL(1), ANSWER(2), REFUSE(3);
        public final int code;

        EvcOperationEnum(int code) { this.code = code; }

        public int getCode() { return code; }
    }

    public enum EvcDevStreamType { MAIN_STREAM, SUB_STREAM }

    public enum EvcAuthType { DEVICE_TOKEN, ROOM_PASSWORD }

    public enum EvcClientType { ANDROID_PHONE, MEETING_APP, MEETING_DEVICE }

    public enum EvcStreamType { MEETING_TALK, VIDEO_TALK }
}
