/*
 * Runs multi-party video meetings on top of EZBaseCall: a create or join request gets its room
 * details from ServerInfoManager on a background thread, fills the shared EvcParam with the room's
 * server address and auth mode, and then hands it to the base class to start the talk. Events from
 * the engine come back through InnerCallback, which passes them on to the app's CallBack.
 * InnerCallback reads clientId and customId from the same EvcParam that startVideoTalk writes.
 * mRoomId records whether a meeting is running. Remote users are drawn per clientId through
 * showJoinUser.
 */
package com.oblatix.sdk.videotalk.sdk

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.oblatix.sdk.videotalk.EvcErrorMessage
import com.oblatix.sdk.videotalk.EvcLocalWindowView
import com.oblatix.sdk.videotalk.EvcMsgCallback
import com.oblatix.sdk.videotalk.EvcParam
import com.oblatix.sdk.videotalk.EvcParamValueEnum
import com.oblatix.sdk.videotalk.common.ServerInfoManager
import com.oblatix.sdk.videotalk.util.HttpApi
import com.videogo.exception.BaseException
import com.videogo.openapi.EZOpenSDK
import com.videogo.util.LogUtil
import kotlin.concurrent.thread

/**
 * The param given here is passed to InnerCallback as well, so InnerCallback reports the clientId
 * and customId that startVideoTalk later writes into that same object.
 */
class EZMeetingCall(var localWindowView: EvcLocalWindowView? = null, var username: String = "",
                    var enableCamera: Boolean = true, var enableMic: Boolean = true,
                    var callback: CallBack? = null, var param: EvcParam? = null,
                    params: VideoCallParams = VideoCallParams()
) : EZBaseCall(localWindowView, params, InnerCallback(callback, param)) {

    private val TAG = "EZMeetingCall"

    /**
     * Set only after startVideoTalk returns without throwing, and cleared at the end of
     * quitMeeting's worker thread; isTalking checks only whether it is non-null.
     */
    private var mRoomId: Int? = null
    /**
     * Replaced by the customId from the server response on each create or join. The customId
     * written into param is the caller's value, not this one.
     */
    private var mResponseCustomId: String? = null

    /**
     * onError can be called from the worker thread started by createOrJoinMeeting, so
     * implementations should not expect to run on the main thread.
     */
    interface CallBack {
        fun onError(code: Int, message: String)
        /**
         *
         * @param roomId Int
         * @param clientId Int
         * @param customId String 详见[startConRecord]
         */
        fun onRoomCreated(roomId: Int, clientId: Int, customId: String)

        /**
         * Called from InnerCallback.onCallEstablished with the same width, height and clientId.
         */
        fun onFirstFrameDisplayed(width: Int, height: Int, clientId: Int)
        fun onJoinRoom(roomId: Int, clientId: Int, username: String, customId: String)
        fun onQuitRoom(roomId: Int, clientId: Int)
        fun onBadNet(level: Int)
    }

    /**
     * The stored flag is also copied into param.enableVideo by startVideoTalk, so setting it
     * before creating or joining decides whether video is on at the start.
     */
    fun enableCamera(enableCamera: Boolean) {
        this.enableCamera = enableCamera
        if (enableCamera) {
            startVideo()
        } else {
            stopVideo()
        }
    }

    /**
     * The same as enableCamera: the flag becomes param.enableAudio when the next meeting starts.
     */
    fun enableMic(enableMic: Boolean) {
        this.enableMic = enableMic
        if (enableMic) {
            startAudio()
        } else {
            stopAudio()
        }
    }

    fun isTalking(): Boolean {
        return mRoomId != null
    }

    fun leaveRoom(roomId: Int) {
        setDisplay(null, roomId)
    }

    /**
     * If the texture is already available, it is bound right away, because a listener set after
     * that point does not get onSurfaceTextureAvailable for it. Setting the listener replaces any
     * listener the view had before.
     */
    fun showJoinUser(textureView: TextureView, clientId: Int) {
        if (textureView.isAvailable) {
            setDisplay(Surface(textureView.surfaceTexture), clientId)
        }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private val TAG = "MeetSurfaceTextureListener"
            // Not set in onSurfaceTextureAvailable. So after available, the first size change
            // binds a new Surface and records it, and every later size change only calls
            // refreshWindow(clientId).
            var mLastSurface: SurfaceTexture? = null
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtil.d(TAG, "onSurfaceTextureAvailable  $clientId")
                if (mLastSurface == null) {
                    setDisplay(Surface(surface), clientId)
                    mLastSurface = surface
                } else {
                    refreshWindow(clientId)
                }
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            // The display for this clientId is detached first, and then true tells the TextureView
            // it may release the SurfaceTexture.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                LogUtil.d(TAG, "onSurfaceTextureDestroyed  $clientId")
                setDisplay(null, clientId)
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtil.d(TAG, "onSurfaceTextureAvailable  $clientId")
                setDisplay(Surface(surface), clientId)
            }
        }
    }

    /**
     * 设备创建会议
     * @param deviceSerial String
     * @param channel Int
     */
    fun createMeetingWithDevice(deviceSerial: String, channel: Int = 1, password: String? = null, customId: String?) {
        createOrJoinMeeting(EvcParamValueEnum.EvcOperationEnum.CALL, deviceSerial = deviceSerial, channel = channel, password = password, customId = customId)
    }

    /**
     * @param password String
     */
    fun createMeeting(password: String? = null, customId: String?) {
        createOrJoinMeeting(EvcParamValueEnum.EvcOperationEnum.CALL, password = password, customId = customId)
    }

    /**
     * @param roomId Int
     * @param password String
     */
    fun joinMeeting(roomId: Int, password: String? = null, customId: String?) {
        createOrJoinMeeting(EvcParamValueEnum.EvcOperationEnum.ANSWER, roomId = roomId, password = password, customId = customId)
    }

    /**
     * 退出会议
     */
    fun quitMeeting() {
        // Teardown runs on its own thread in this order: stop the talk, release, then clear
        // mRoomId. isTalking therefore stays true until teardown has finished.
        thread {
            stopVideoTalk()
            release()
            mRoomId = null
        }
    }

    /**
     * 创建/加入会议
     * @param operation EvcOperationEnum
     * @param roomId Int?
     * @param deviceSerial String
     * @param channel Int
     * @param password String?
     */
    private fun createOrJoinMeeting(operation: EvcParamValueEnum.EvcOperationEnum, roomId: Int? = null,
                                    deviceSerial: String = "", channel: Int = 1, password: String? = null, customId: String?) {
        // Logging is turned on again each time a meeting is created or joined.
        setLogPrintEnable(true)
        thread {
            try {
                // Only createMeetingWithDevice passes a non-empty serial. A device with isEncrypt
                // == 1 is reported and stops the request before any room is requested, so nothing
                // needs tearing down.
                if (deviceSerial.isNotEmpty()) {
                    val deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial)
                    if (deviceInfo.isEncrypt == 1) {
                        callback?.onError(EvcErrorMessage.MULTI_CALL_FAILED_DEVICE_ENCRYPT.code, EvcErrorMessage.MULTI_CALL_FAILED_DEVICE_ENCRYPT.desc)
                        return@thread
                    }
                }
                //创建或获取房间信息
                val resp = if (operation == EvcParamValueEnum.EvcOperationEnum.CALL) {
                    ServerInfoManager.getInstance().genRoomInfoByPassword(password, customId)
                } else {
                    ServerInfoManager.getInstance().getRoomInfoByRoomId(roomId, customId)
                }
                val conferenceInfo = resp.conferenceInfos
                val clientId = resp.clientId
                this.mResponseCustomId = resp.customId

                // A null customId is passed on as "". If the response has no conferenceInfos, the
                // !! throws, and the generic Exception branch below reports it with the UNKNOWN
                // code.
                customId.orEmpty().let {
                    startVideoTalk(operation, conferenceInfo!!.roomId, password, conferenceInfo.vtmIp, conferenceInfo.vtmPort,
                        deviceSerial, channel, clientId.toInt(), customId = it)
                    mRoomId = conferenceInfo.roomId
                }
            } catch (e: BaseException) {
                LogUtil.e(TAG, e.message, e)
                quitMeeting()
                callback?.onError(e.errorCode, e.message ?: "")
            } catch (e: Exception) {
                LogUtil.e(TAG, e.message, e)
                quitMeeting()
                callback?.onError(EvcErrorMessage.UNKNOWN.code, e.message ?: "")
            }
        }
    }


    /**
     * Picks one of three setups by operation code. CALL with a device serial uses device-token
     * auth, the main stream and the device client type. CALL without one uses room-password auth
     * as an app meeting. ANSWER also uses room-password auth. Each call to a setter on param does
     * nothing when param is null.
     */
    private fun startVideoTalk(operation: EvcParamValueEnum.EvcOperationEnum, roomId: Int, password: String? = null,
                               serverIp: String, serverPort: Int, otherId: String = "",
                               otherChannelId: Int = 1, clientId: Int, customId: String) {
        // Every branch below needs a token, so this is set before the branch is chosen.
        param?.needToken = true
        if (operation.code == EvcParamValueEnum.EvcOperationEnum.CALL.code) {
            if (otherId.isNotEmpty()) {
                //创建+设备
                param?.otherId = otherId
                param?.otherChannelId = otherChannelId
                param?.devStreamType = EvcParamValueEnum.EvcDevStreamType.MAIN_STREAM
                param?.authType = EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN
                param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_DEVICE
            } else {
                //创建
                param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_APP
                param?.authType = EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD
            }
            param?.roomId = roomId
        } else {
            param?.otherClientType = EvcParamValueEnum.EvcClientType.MEETING_APP
            param?.authType = EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD
            param?.roomId = roomId
        }
        param?.operation = operation
        param?.serverIp = serverIp
        param?.serverPort = serverPort
        // These fields are the same in every branch: this side is an Android phone in a
        // meeting-talk stream, named by username, with audio and video taken from enableMic and
        // enableCamera.
        param?.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE
        param?.streamType = EvcParamValueEnum.EvcStreamType.MEETING_TALK
        param?.selfId = username
        param?.enableAudio = enableMic
        param?.enableVideo = enableCamera
        param?.password = password
        param?.clientId = clientId
        param?.customId = customId

        // Calls the base-class overload with the filled param, not this method again.
        startVideoTalk(param)
    }

    /**
     * @param accessToken String
     * @param projectId String
     * @param projectName String
     * @return String 创建项目的返回结果
     */
    @Throws(BaseException::class)
    fun createProject(accessToken: String, projectId: String, projectName: String): String {
        // A direct call to HttpApi. Errors reach the caller as BaseException and are not passed to
        // the callback.
        return HttpApi.createProject(accessToken, projectId, projectName, 20)
    }

    /**
     *
     * @param accessToken String
     * @param videoId Int
     * @param recUsers String
     * @param projectId String
     * @param field String
     * @param customId String?
     * @return String 发起录制的返回结果
     */
    @Throws(BaseException::class)
    fun startConRecord(accessToken: String, videoId: Int, recUsers: String, projectId: String, field: String, customId: String?): String {
        return HttpApi.startConRecord(accessToken, videoId, recUsers, projectId, field, customId)
    }

    @Throws(BaseException::class)
    fun stopConRecord(accessToken: String, roomId: Int, customId: String?): String {
        return HttpApi.stopConRecord(accessToken, roomId, customId)
    }

    /**
     * 查询项目录制的视频列表
     * @param accessToken String
     * @param projectId String
     * @param field String
     * @return String
     */
    @Throws(BaseException::class)
    fun searchConRecord(accessToken: String, projectId: String, field: String): String {
        return HttpApi.searchConRecord(accessToken, projectId, field)
    }

    /**
     * Turns engine events into CallBack calls. onRcvLucidMsg is only logged, and the refused,
     * no-answer and hung-up events are ignored.
     */
    private class InnerCallback(val callback: CallBack?, val param: EvcParam?) : EvcMsgCallback() {

        private val TAG = "InnerCallback"

        override fun onMessage(errorCode: Int, desc: String) {
            LogUtil.e(TAG, "onMessage: $errorCode\n$desc")
            callback?.onError(errorCode, desc)
        }

        override fun onRcvLucidMsg(msg: String) {
            LogUtil.e(TAG, "onRcvLucidMsg: $msg")
        }

        override fun onRoomCreated(roomId: Int) {
            LogUtil.d(TAG, "onRoomCreated: $roomId")
            // param!! throws if the call was built without an EvcParam. The customId is the one
            // startVideoTalk wrote, that is the caller's value or "".
            callback?.onRoomCreated(roomId, param!!.clientId, param.customId)
        }

        override fun onCallEstablished(width: Int, height: Int, clientId: Int) {
            LogUtil.d(TAG, "onCallEstablished: width=$width, height=$height clientId=$clientId")
            callback?.onFirstFrameDisplayed(width, height, clientId)
        }

        override fun onJoinRoom(roomId: Int, clientId: Int, username: String) {
            LogUtil.d(TAG, "onJoinRoom: $roomId, $clientId, $username")
            // customId comes from the shared param, so every join event reports this side's
            // customId, not the one of the user who joined.
            callback?.onJoinRoom(roomId, clientId, username, param!!.customId)
        }

        override fun onQuitRoom(roomId: Int, clientId: Int) {
            LogUtil.d(TAG, "onQuitRoom: $roomId, $clientId")
            callback?.onQuitRoom(roomId, clientId)
        }

        override fun onOtherRefused() {
        }

        override fun onOtherNoneAnswered() {
        }

        override fun onOtherHangedUp() {
        }

        override fun onBadNet(level: Int) {
            LogUtil.d(TAG, "onBadNet: $level")
            callback?.onBadNet(level)
        }
    }
}
