/*
 * Live-view screen for one device. It resolves the serial and name from route parameters or a push
 * payload, then looks up camera info on a worker thread. Back on the UI thread, it creates an
 * EZPlayer bound to the SurfaceView and starts video plus two-way audio. Player status messages
 * reach handleMessage through the main-looper handler, which turns progress codes into a
 * percentage label and hides the loading views once play starts. Surface and lifecycle callbacks
 * keep the player attached, paused, resumed or released, and the open-door button goes through
 * OpenDoorPresenter, which holds this activity as its view.
 */
package com.dortatia.call.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.tools.setOnClick
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import com.dortatia.call.R
import com.dortatia.call.presenter.OpenDoorPresenter
import com.dortatia.call.tool.CameraInfoHelper
import com.dortatia.call.tool.LoadingTextView
import com.dortatia.call.view.CallView
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.LoadingView2
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.xiaojinzi.component.support.ParameterSupport

import java.util.Random

import kotlin.concurrent.thread

import org.json.JSONObject

class LiveActivity : BaseActivity(), Handler.Callback, SurfaceHolder.Callback, CallView {

    /**
     * Created and attached on first use, which happens either at the first open-door click or in
     * closeMvp.
     */
    private val presenter: OpenDoorPresenter by lazy {
        OpenDoorPresenter().also {
            it.attachView(this)
        }
    }

    /**
     * Passed to the player so its status messages are delivered to handleMessage on the main
     * thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper(), this)
    private var player: EZPlayer? = null
    /**
     * Set to 3 when playback starts; nothing shown reads it.
     */
    private var playStage = 0
    private var surfaceHolder: SurfaceHolder? = null


    // Without a route parameter, the value is read from the push payload's "n_extras"
    private val deviceSerial: String by lazy {
        // A data URI is tried before the JMessageExtra extra, and its whole string is parsed as
        // JSON; a missing n_extras or key throws on first access.
        if (TextUtils.isEmpty(ParameterSupport.getString(intent, "deviceSerial"))) {
            if (intent.data != null) {
                JSONObject(intent.data.toString()).getJSONObject("n_extras").getString("deviceSerial")
            } else {
                JSONObject(intent.extras?.getString("JMessageExtra")).getJSONObject("n_extras").getString("deviceSerial")
            }
        } else ParameterSupport.getString(intent, "deviceSerial")
    }


    /**
     * Same lookup order as deviceSerial, but for deviceName.
     */
    private val screenTitle: String by lazy {
        if (TextUtils.isEmpty(ParameterSupport.getString(intent, "deviceName"))) {
            if (intent.data != null) {
                JSONObject(intent.data.toString()).getJSONObject("n_extras").getString("deviceName")
            } else {
                JSONObject(intent.extras?.getString("JMessageExtra")).getJSONObject("n_extras").getString("deviceName")
            }
        } else ParameterSupport.getString(intent, "deviceName")
    }

    override fun getLayoutId() = R.layout.activity_live

    override fun statusWarpView() = findViewById<TopBar>(R.id.top_bar)

    override fun onLoadRetry() {
    }

    private fun requestPermissions() {
        // Audio and storage permissions are requested together, and only a full grant starts voice
        // talk.
        XXPermissions.with(activity).permission(listOf(Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE)).request(object : OnPermissionCallback {
            override fun onDenied(list: MutableList<String>, never: Boolean) { //拒绝授权做的事
                // Only a permanent denial prompts the user toward the settings screen; an ordinary
                // denial does nothing.
                if (never) {//勾选了"不再提醒"   //xx权限被永久拒绝授权，请手动授予xx权限
                    XPopup.Builder(activity).asConfirm("提示", "拒绝权限会导致云对讲功能不可用") {
                        XXPermissions.startPermissionActivity(activity)
                    }.show()
                }
            }

            override fun onGranted(list: MutableList<String>, all: Boolean) { //授权之后做的事
                if (all) { //权限全部被授予
                    // If the grant arrives before the player exists, these calls do nothing, and
                    // voice talk is started later when the player is created.
                    player?.startVoiceTalk(true)
                    player?.openVoiceTalkMicrophone()
                }
            }
        })
    }

    override fun initView() {

        findViewById<TopBar>(R.id.top_bar).title = "${screenTitle}呼叫"
        findViewById<TopBar>(R.id.top_bar).setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        // Runs before the player is created, so the callback may find player still null.
        requestPermissions()

        findViewById<ImageView>(R.id.open_door).setOnClick {

            presenter.openDoor(deviceSerial)

        }

        // The device lookup runs on a worker thread. Any exception or null camera info ends the
        // thread silently, and no player is ever made.
        thread {
            val cameraInfo = try {
                val deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial)
                CameraInfoHelper.getCameraInfo(deviceInfo, 0)
            } catch (e: Exception) {
                null
            } ?: return@thread
            this.runOnUiThread {
                // The activity may have been destroyed while the lookup ran, so the player is not
                // created then.
                if (isDestroyed) return@runOnUiThread
                player = EZOpenSDK.getInstance().createPlayer(cameraInfo.deviceSerial, cameraInfo.cameraNo)
                player?.setHandler(handler)
                // Registering the callback lets later surface changes re-bind the player to the
                // new holder.
                findViewById<SurfaceView>(R.id.realplay_sv).holder.addCallback(this)
                player?.setSurfaceHold(findViewById<SurfaceView>(R.id.realplay_sv).holder)
                player?.startRealPlay()
                player?.startVoiceTalk(true)
                player?.openVoiceTalkMicrophone()
            }
        }
    }

    private fun hideRealPlayViews() {
        (findViewById<View>(R.id.realplay_loading_rl)).visibility = View.INVISIBLE
        (findViewById<View>(R.id.realplay_tip_tv)).visibility = View.GONE
        (findViewById<View>(R.id.realplay_loading)).visibility = View.GONE
        (findViewById<View>(R.id.realplay_play_iv)).visibility = View.GONE


    }

    override fun onStop() {
        super.onStop()


    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {
    }

    override fun handleMessage(msg: Message): Boolean {
        // Once finishing, messages are ignored; false is returned in every case, so the Handler's
        // own handleMessage is also invoked.
        if (isFinishing) {
            return false
        }
        Logger.instance.d("xxxxx$msg")
        when (msg.what) {
            // Four progress codes map to fixed steps: 100 gives 20, 125 gives 40, 126 gives 60 and
            // 127 gives 80.
            100 -> {
                showLoading2(20)
            }
            125 -> {
                showLoading2(40)
            }
            126 -> {
                showLoading2(60)
            }
            127 -> {
                showLoading2(80)
            }
            // 102 ends the loading phase and starts sound.
            102 -> {
                onPlayStarted(msg)
            }
            else -> {

            }
        }
        return false
    }

    private fun showLoading2(i: Int) {
        val loading = findViewById<LoadingTextView>(R.id.realplay_loading)
        // The tag records the latest step, so a delayed update from an older step can tell it is
        // stale.
        loading.tag = i
        loading.text = "$i%"
        // After 500 ms the label jumps by a random amount within the step; the handler is the
        // main-looper one, so this runs on the UI thread.
        handler!!.postDelayed({
            updateLoadingText(i)
        }, 500)
    }

    private fun updateLoadingText(i: Int) {
        val loading = findViewById<LoadingTextView>(R.id.realplay_loading)
        // Skips the update when a newer step has replaced the tag. For example, showLoading2(40)
        // followed 300 ms later by showLoading2(60) leaves tag 60, so the 40 callback does
        // nothing.
        if (loading != null && loading.tag as Int == i) {
            val random = Random()
            // nextInt(20) yields 0 to 19, so step 80 shows between 80% and 99%.
            loading.text = "${i + random.nextInt(20)}%"
        }
    }


    private fun onPlayStarted(msg: Message?) {
        playStage = 3
        // Hides the general loading view here; hideRealPlayViews hides the real-play overlays.
        findViewById<View>(R.id.loading).visibility = View.GONE
        // Sound is opened only after play has started, not when the player is created.
        player?.openSound()

        hideRealPlayViews()

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Re-binds a player created earlier to the newly created surface; surfaceHolder keeps the
        // latest holder.
        player?.setSurfaceHold(holder)
        surfaceHolder = holder
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        player?.setSurfaceHold(holder)
        surfaceHolder = holder
    }


    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaches the player so it does not render to a surface that is gone.
        player?.setSurfaceHold(null)
        surfaceHolder = null


    }

    override fun onDestroy() {
        super.onDestroy()
        // Voice talk and playback are stopped before release.
        player?.stopVoiceTalk()
        player?.stopRealPlay()
        player?.release()


    }

    override fun onResume() {
        super.onResume()
        player?.resumePlayback()
    }

    override fun onPause() {
        super.onPause()
        // Voice talk is stopped along with pausing playback; onResume only resumes playback.
        player?.stopVoiceTalk()
        player?.pausePlayback()
    }
}
