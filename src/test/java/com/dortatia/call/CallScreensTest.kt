/*
 * Tests the call screens of the app: a push, a router URL or an incoming door-station call opens
 * the matching activity, and a tap on answer, decline, hang up or open door is checked against the
 * fake server, the video SDK or the VoIP core. Each test signs in first and shares one class-wide
 * ServerRule, whose store records what the server saw. The opened helper drains the activities the
 * app started until one of the wanted class turns up, then builds it from that intent. The call
 * tests drive real button clicks and then poll with waitFor until the server answer, the room or
 * the finished screen shows.
 */
package com.dortatia.call

import android.app.NotificationManager
import android.content.Intent
import android.graphics.SurfaceTexture
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.dortatia.call.activity.CallActivity
import com.dortatia.call.activity.LiveActivity
import com.dortatia.call.activity.VideoCallActivity
import com.dortatia.common.ActionRouter
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.Screens
import com.dortatia.login.activity.LoginByPwdActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.waitFor
import com.dortatia.testing.waitForText
import com.oblatix.sdk.videotalk.common.ServerInfoManager
import com.veltebex.vphone.activity.Act_Call
import com.veltebex.vphone.activity.Act_CallIncoming
import com.veltebex.vphone.activity.DMPreviewActivity
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.bean.EZDeviceInfo
import kotlinx.android.synthetic.main.activity_login_pwd.*
import lib.voip.sdk.call.VoipManager
import lib.voip.sdk.data.CallInfo
import lib.voip.sdk.util.HttpApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.LinphoneManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Intercom live, video call, SIP call: the call screens as a push, a route or a door station's call opens them. */
@RunWith(RobolectricTestRunner::class)
class CallScreensTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * The server rule is started once for the whole class, so every test here talks to the same
     * store and sees rows that earlier tests left.
     */
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    /**
     * This is a getter, so each use reads the current Robolectric application and never holds one
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test starts signed in as the seeded user.
     */
    @Before
    fun signIn() { com.dortatia.testing.signIn() }

    /** The next screen the app started that is of this class. */
    private fun <T : android.app.Activity> opened(cls: Class<T>): T {
        // This is a var because the waitFor lambda sets it and the build below reads it after the
        // wait.
        var found: Intent? = null
        waitFor("${cls.simpleName} started") {
            // The sequence pulls nextStartedActivity until it returns null, and firstOrNull stops
            // at the first intent of the wanted class. Any intents of other classes that came
            // before it are taken off the queue and dropped.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        // setup() runs the matched intent through create, start and resume, so the screen has done
        // its own first requests when it is returned.
        return Robolectric.buildActivity(cls, found).setup().get()
    }

    @Test
    fun doorStationPushOpensLiveViewAndTheDoor() {
        // the app's next start after the first (flag "first" = 1) brings up the video SDK with the server's token
        app.getSharedPreferences("first", 0).edit().putInt("first", 1).commit()
        // Runs the application's start-up code by hand after the flag above is set.
        CallApplication().onCreate(app)
        // Adds the station to the fake video SDK's account devices so that a lookup of E10001 can
        // succeed once a token is set.
        EZOpenSDK.accountDevices.add(EZDeviceInfo("E10001", "1号楼门口机", 1, 0, 1))
        // getDeviceInfo throws until the token from the server is in place, so the first call that
        // succeeds marks the end of the SDK start-up.
        waitFor("access token") { runCatching { EZOpenSDK.getInstance().getDeviceInfo("E10001") }.isSuccess }
        // Sends the broadcast that a received push would send, with extras naming the station
        // serial. The app's receiver is expected to start LiveActivity from it.
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.packageName).putExtra(JPushInterface.EXTRA_MESSAGE,
            NotificationMessage().apply { notificationExtras = """{"deviceSerial":"E10001","url":"","deviceName":"1号楼"}""" }))
        val live = opened(LiveActivity::class.java)
        // The loading view goes to GONE once the live stream is playing.
        waitFor("live video") { live.findViewById<View>(R.id.loading).visibility == View.GONE }
        live.findViewById<View>(R.id.open_door).performClick()
        waitForText(live, "门已开")
        // The open-door request must have left an access record for this station under user 1, the
        // user signed in by signIn().
        assertTrue(ServerRule.store().table("accessRecords").where("doorlockSn", "E10001").any { it.`is`("userId", "1") })
    }

    @Test
    fun openingAnotherCommunitysDoorShowsTheServersRefusal() {
        // E20001 is a station that does not belong to the signed-in user's community, so the
        // server refuses to open it and the screen shows that refusal text.
        val live = Screens.start(LiveActivity::class.java, "deviceSerial" to "E20001", "deviceName" to "翠湖南门")
        live.findViewById<View>(R.id.open_door).performClick()
        waitForText(live, "您没有该门禁的开门权限")
    }

    @Test
    fun videoCallRouteAnswersTheStationsRoom() {
        // Asks the SDK for the room it generates for the station serial, so that the roomId in the
        // route below is the room the station is in.
        val room = ServerInfoManager.getInstance().genRoomInfoByPassword("", "E10001").conferenceInfos.roomId
        route("router://call/VideoCall?roomId=$room&deviceSerial=E10001&title=1号楼")
        val call = opened(VideoCallActivity::class.java)
        waitForText(call, "1号楼呼叫")
        // the player's texture, as drawing the window makes it on a device (Robolectric draws no hardware layers)
        call.findViewById<TextureView>(R.id.view_child_watch_video_talk_player).setSurfaceTexture(SurfaceTexture(0))
        // Accepting needs the texture set just above, because the player draws onto it.
        call.findViewById<View>(R.id.accept).performClick()
        // Polls until the room's member map lists the station serial, which shows that the accept
        // has joined the room.
        waitFor("joined room") { ServerInfoManager.getInstance().rooms[room]!!.members.containsValue("E10001") }
        // The camera group only becomes visible once the call is connected.
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.vg_child_watch_video_talk_camera).visibility)
    }

    @Test
    fun callRouteClosesOnDecline() {
        // The route has no parameters, so CallActivity opens with its defaults.
        route("router://call/callActivity")
        val call = opened(CallActivity::class.java)
        call.findViewById<View>(R.id.decline).performClick()
        // This is checked without waiting, so decline must call finish inside the click handler
        // itself.
        assertTrue(call.isFinishing)
    }

    /** A router URL as a server-configured icon or popup opens it (ActionRouter click behaviour 3). */
    private fun route(url: String) =
        ActionRouter.route("3", null, null, null, null, null, url, null, Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), null)

    @Test
    fun stationCallIsAnsweredAndHungUp() {
        PreferenceStore.logout() // signed out of the SDK too; the seeded user then signs in afresh
        // Opens the password login screen with extra type 2, as given.
        val login = Robolectric.buildActivity(LoginByPwdActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        (login.tv_ys.text as Spanned).getSpans(0, 1, ClickableSpan::class.java)[0].onClick(login.tv_ys)
        login.et_phone.setText("13800138000")
        login.et_pwd.setText("123456")
        // Before this, the span click on tv_ys has run the handler of the screen's first clickable
        // text.
        login.btn_login.performClick()
        // The login screen finishes itself once sign-in has worked.
        waitFor("signed in") { login.isFinishing }
        // A fresh sign-in must leave the VoIP manager registered under the account 8001 from the
        // server.
        assertEquals("8001", VoipManager.getInstance().voipAccount)
        // Simulates an incoming call from a door station named 1号楼门口机 with serial SN01.
        VoipManager.getInstance().receiveCall(CallInfo("1号楼门口机", "SN01", null))
        val incoming = opened(Act_CallIncoming::class.java)
        assertEquals("1号楼门口机", incoming.findViewById<TextView>(R.id.tv_title).text.toString())
        incoming.findViewById<View>(R.id.accept).performClick()
        // Accepting replaces the incoming screen with the in-call screen Act_Call.
        val inCall = opened(Act_Call::class.java)
        inCall.findViewById<View>(R.id.hang_up).performClick()
        // After hang-up the Linphone core must hold no calls.
        assertEquals(0, LinphoneManager.getLc().callsNb)
        assertTrue(inCall.isFinishing)
    }

    @Test
    fun stationCallNotificationOpensTheDoor() {
        // Sets up the VoIP manager directly with an app id and an account, without going through
        // the login screen.
        VoipManager.getInstance().init(app, "app1", "1001")
        VoipManager.getInstance().receiveCall(CallInfo("东门门口机", "SN02", null))
        // Takes the last notification posted, which is the one the incoming call has just raised,
        // and uses its tap intent.
        val tapped = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent
        // savedIntent is the intent the PendingIntent wraps, so this opens DMPreviewActivity
        // exactly as a tap on the notification would.
        val preview = Robolectric.buildActivity(DMPreviewActivity::class.java, shadowOf(tapped).savedIntent).setup().get()
        // Confirms the dialog the preview screen shows by clicking its OK text.
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        waitFor("door opened") { preview.isFinishing }
        // The fake HttpApi records each serial it opened a door for.
        assertTrue(HttpApi.openedDoors.contains("SN02"))
        // This flow opens the door without hanging up, so every call still held by the shared
        // Linphone core is ended here; otherwise it would carry over into later tests, such as the
        // one that expects zero calls.
        LinphoneManager.getLc().calls.forEach { LinphoneManager.getLc().terminateCall(it) }
    }
}
