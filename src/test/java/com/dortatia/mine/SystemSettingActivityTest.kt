/*
 * Robolectric tests of the settings screen's logout and account-delete actions. Before each test,
 * the seeded user with mobile 13800138000 is signed in on the test server, and that login is saved
 * on the phone. The token from that sign-in is kept in a field, so a test can later ask the server
 * whether the session still exists.
 */
package com.dortatia.mine

import android.os.Looper
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mine.activity.social.SystemSettingActivity
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import kotlinx.android.synthetic.main.activity_system_setting.*
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Logout and account delete, in Me → settings, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SystemSettingActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // @get:ClassRule on a @JvmStatic getter gives JUnit the public static member it requires
        // for a class rule.
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private lateinit var token: String

    @Before
    fun signIn() {
        // The !! makes set-up fail at once if the store has no user with this mobile.
        val user = ServerRule.store().table("users", "userId").find("mobile", "13800138000")!!
        token = ServerRule.store().login(user)
        PreferenceStore.saveLogin(UserLoginBean(listOf(), token, 1, user.str("userId"), user.str("userName"), "", "13800138000", ""))
    }

    /**
     * True once the server's session lookup for the saved token fails.
     */
    private fun sessionGone() = runCatching { ServerRule.store().session(token) }.isFailure

    @Test
    fun logoutEndsTheSessionOnServerAndPhone() {
        val a = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        // The screen finishing marks the logout as done. After that, both the saved login and the
        // server session must be gone.
        a.ll6.performClick()
        waitFor("logged out") { a.isFinishing }
        assertNull(PreferenceStore.getLogin())
        assertTrue(sessionGone())
    }

    @Test
    fun deleteAccountShowsTheNoticeAfterFiveSecondsThenLogsOut() {
        val a = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        a.llxxx.performClick()
        // Moves the main looper's clock on by five seconds, so the delayed notice is shown without
        // a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val notice = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shownTexts(notice).any { it.contains("注销账号申请已提交") })
        // Confirming the notice must finish the screen and clear the saved login at once, with no
        // further wait.
        clickText(notice, "确定")
        assertTrue(a.isFinishing)
        assertNull(PreferenceStore.getLogin())
    }
}
