/*
 * Checks how the running app reacts to JPush broadcasts by sending them the way it would receive
 * them. Before each test, signIn signs in and opens the main screen through
 * MainActivityTest.openMain, so pushes reach an app that has gone through its normal start-up.
 * push broadcasts a NotificationMessage whose notificationExtras holds the JSON the app reads.
 * opened then waits until an activity of the expected class has been started and returns its
 * Intent for the checks on its extras.
 */
package com.dortatia.wkcommunity

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.dortatia.call.activity.LiveActivity
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.activity.ComplaintsDetailActivity
import com.dortatia.login.activity.LoginByPhoneActivity
import com.dortatia.service.activity.WebViewActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: notifications reach push/XReceiver (declared in the manifest) while the app runs from its start. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    /**
     * A getter, so each use reads the Application that Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        com.dortatia.testing.signIn()
        MainActivityTest.openMain()
    }

    private fun push(action: String, extras: String) {
        // setPackage keeps the broadcast inside the app, where the receiver declared in the
        // manifest gets it; the message travels as a Serializable extra under EXTRA_MESSAGE, the
        // key JPushMessageReceiver reads.
        app.sendBroadcast(Intent(action).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_MESSAGE, NotificationMessage().apply { notificationId = 7; notificationExtras = extras }))
    }

    /** The next screen started anywhere in the app that is of this class (earlier starts are passed over). */
    private fun opened(cls: Class<*>): Intent? {
        var found: Intent? = null
        waitFor("${cls.simpleName} started") {
            // generateSequence keeps taking recorded starts until the queue gives null;
            // firstOrNull stops at the first match, so starts before it are consumed and starts
            // after it stay queued for a later call.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found
    }

    @Test
    fun tappedComplaintNotificationsEachOpenTheirComplaint() {
        // Two complaints in a row show that each tap opens its own cid rather than the first one
        // again.
        for (cid in listOf("c42", "c43")) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"cid":"$cid","type":"","url":"","id":""}""")
            assertEquals(cid, opened(ComplaintsDetailActivity::class.java)!!.getStringExtra("cid"))
        }
    }

    @Test
    fun tappedWebNotificationOpensTheWebPage() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"cid":"","type":"2","url":"http://localhost/n.html","id":""}""")
        assertEquals("http://localhost/n.html", opened(WebViewActivity::class.java)!!.getStringExtra("url"))
    }

    @Test
    fun tappedLinkNotificationWithOnlyTypeAndUrlOpensTheWebPage() {
        // This time cid and id are absent rather than empty, so the app must still route on type
        // and url alone.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"type":"2","url":"http://localhost/l.html"}""")
        assertEquals("http://localhost/l.html", opened(WebViewActivity::class.java)!!.getStringExtra("url"))
    }

    @Test
    fun intercomNotificationOpensTheLiveViewOnArrival() {
        // Sent as RECEIVED, not OPENED: the live view must start on arrival without a tap.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"deviceSerial":"D100","url":"","deviceName":"东门"}""")
        assertEquals("东门", opened(LiveActivity::class.java)!!.getStringExtra("deviceName"))
    }

    @Test
    fun forcedLogoutSignsOutAndOpensLogin() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"loginout":"1"}""")
        // The login screen must be started with int extra type 2 (0 if absent), and a null
        // profileName shows the stored profile was cleared.
        assertEquals(2, opened(LoginByPhoneActivity::class.java)!!.getIntExtra("type", 0))
        assertNull(PreferenceStore.profileName)
    }
}
