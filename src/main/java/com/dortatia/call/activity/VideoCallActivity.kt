/*
 * Shows an incoming video call and lets the user accept or decline it. Device serial, title and
 * room id come from the launching intent. initView builds an OblatixVideoCall on the local camera
 * view and then attaches a texture listener that binds the remote player's surface to it. Accept
 * or decline hides the caller panels, shows the camera view and makes the SDK call on a background
 * thread. Most SDK callbacks only log; onCallEstablished binds the player surface to the window
 * index the SDK reports.
 */
package com.dortatia.call.activity

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.dortatia.common.tools.click
import com.oblatix.sdk.videotalk.EvcLocalWindowView
import com.oblatix.sdk.videotalk.EvcMsgCallback
import com.oblatix.sdk.videotalk.OblatixVideoCall
import com.dortatia.call.R
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_call_video.*
import kotlin.concurrent.thread

/**
 * 视频通话页面
 */
class VideoCallActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read on first access; the click handlers' background threads pass it
     * to the SDK.
     */
    val deviceSerial by lazy {
        ParameterSupport.getString(
            intent,
            "deviceSerial",
            ""
        )
    }

    private val title by lazy {
        ParameterSupport.getString(
            intent,
            "title",
            ""
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_call_video

    override fun statusWarpView(): View = top_bar

    /**
     * Read with no fallback, so it may be null; both click handlers check this before use, and it
     * must hold a decimal integer for Integer.parseInt.
     */
    val roomId by lazy { ParameterSupport.getString(intent, "roomId") }

    /**
     * Null until initView assigns it; every use goes through ?., so earlier calls do nothing.
     */
    var oblatixVideoCall: OblatixVideoCall? = null
    override fun onLoadRetry() {
    }

    /**
     * Routes the player TextureView's surface lifecycle to the SDK's display target.
     */
    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        // Remembers the first texture seen on a size change, so later size changes only refresh
        // the window instead of rebinding.
        private var cachedTexture: SurfaceTexture? = null
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
            // 首次拿到纹理时绑定显示，之后只刷新窗口
            if (cachedTexture == null) {
                oblatixVideoCall?.setDisplay(Surface(surface!!))
                cachedTexture = surface
            } else {
                oblatixVideoCall?.refreshWindow()
            }
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {

        }

        // Detaches the SDK display before the texture goes away; returning true lets the
        // TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
            oblatixVideoCall?.setDisplay(null)
            return true
        }

        // Binds the display as soon as the texture exists, before any size change arrives.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
            oblatixVideoCall?.setDisplay(Surface(surface!!))
        }

    }
    override fun initView() {
        findViewById<TopBar>(R.id.top_bar).setTitle("${title}呼叫")
        findViewById<TopBar>(R.id.top_bar).goneLeft()
        oblatixVideoCall = OblatixVideoCall(
            findViewById<EvcLocalWindowView>(R.id.view_child_watch_video_talk_camera),
            object : EvcMsgCallback() {
                override fun onMessage(code: Int, msg: String?) {
                    Logger.instance.d("onMessage" + msg)

                }

                override fun onRcvLucidMsg(msg: String?) {
                    Logger.instance.d("onRcvLucidMsg" + msg)
                }

                override fun onRoomCreated(roomID: Int) {
                    Logger.instance.d("onRoomCreated" + roomID)
                }

                override fun onJoinRoom(roomID: Int, errCode: Int, errMsg: String?) {
                    Logger.instance.d("roomId" + roomID)
                }

                override fun onQuitRoom(roomID: Int, errCode: Int) {
                    Logger.instance.d("onQuitRoom" + roomID)
                }

                // Runs on the UI thread because it reads a view's surfaceTexture and rebinds the
                // display for the given window index.
                override fun onCallEstablished(
                    roomID: Int,
                    errCode: Int,
                    windowIndex: Int
                ) {
                    runOnUiThread {
                        oblatixVideoCall?.setDisplay(
                            Surface(
                                findViewById<TextureView>(R.id.view_child_watch_video_talk_player).surfaceTexture
                            ), windowIndex
                        )
                    }
                }

                override fun onOtherRefused() {
                    Logger.instance.d("onOtherRefused")
                }

                override fun onOtherNoneAnswered() {
                    Logger.instance.d("onOtherNoneAnswered")
                }

                override fun onOtherHangedUp() {
                    Logger.instance.d("onOtherHangedUp")
                }
            })
        // Turns on the SDK's own log output alongside the Logger calls in the callback.
        oblatixVideoCall?.setLogPrintEnable(true)
        // Set only after oblatixVideoCall is assigned above, so surface callbacks never see it
        // unset.
        findViewById<TextureView>(R.id.view_child_watch_video_talk_player).surfaceTextureListener =
            surfaceListener

        // The UI switches to the camera view at once; the refusal itself runs on a worker thread
        // so the click does not block the main thread.
        decline.click {
            if (roomId == null) {
                showToast("roomId不能为null", 2)
                return@click
            }
            ll1.visibility = View.GONE
            ll2.visibility = View.GONE
            contact_detail.visibility = View.GONE
            vg_child_watch_video_talk_camera.visibility = View.VISIBLE
            thread {
                oblatixVideoCall?.refuseVideoTalk(
                    deviceSerial,
                    "0123456789",
                    Integer.parseInt(roomId!!)
                )
            }
        }

        // Same steps as decline, but it answers the call with the same serial, fixed string and
        // room id.
        accept.click {
            if (roomId == null) {
                showToast("roomId不能为null", 2)
                return@click
            }
            ll1.visibility = View.GONE
            ll2.visibility = View.GONE
            contact_detail.visibility = View.GONE
            vg_child_watch_video_talk_camera.visibility = View.VISIBLE
            thread {
                oblatixVideoCall?.answerVideoTalk(
                    deviceSerial,
                    "0123456789",
                    Integer.parseInt(roomId!!)
                )
            }
        }
    }

    /**
     * 错误回调
     */
    fun error(errorCode: Int, errorMessage: String) {
    }

    override fun closeMvp() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
