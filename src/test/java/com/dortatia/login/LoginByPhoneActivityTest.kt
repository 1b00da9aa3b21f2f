/*
 * Covers SMS login and the route guard in front of the customer-service list. Opening that page
 * while signed out must start the phone login. Logging in there must store a session for the
 * seeded user, keep the chosen community and log into IM, after which the guarded list opens.
 * Starts are read from the application shadow's queue, which holds every started intent, so
 * started() drains it until the wanted class appears. The last test checks the refusals for a
 * short phone, unticked terms and a wrong code, spacing each retry by 600 ms to pass the 500 ms
 * tap guard.
 */
package com.dortatia.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.text.style.ClickableSpan
import cn.jpush.im.android.api.JMessageClient
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.im.activity.ConversationListActivity
import com.dortatia.login.activity.LoginByPhoneActivity
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.UserService
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.settle
import com.dortatia.testing.waitFor
import com.dortatia.testing.waitForText
import com.dortatia.wkcommunity.MainActivityTest
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_login_phone.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SMS login and route guard, through the Messages tab's 客服中心 (im/conversationList, guarded by "user.login" and "area"). */
@RunWith(RobolectricTestRunner::class)
class LoginByPhoneActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    private val phone = "13800138000" // seeded user, default community 阳光花园

    /** The main screen taps the Messages tab's 客服中心; returns the main screen. */
    private fun openGuardedPage(): Activity {
        PreferenceStore.saveArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1")) // the community chosen before signing in
        // The main screen comes from MainActivityTest's helper, with the saved area already in
        // place.
        val main = MainActivityTest.openMain()
        // Picks the Messages tab and lets it settle before 客服中心 is tapped.
        main.findViewById<View>(com.dortatia.wkcommunity.R.id.ll_service).performClick()
        settle(300)
        clickText(main.window.decorView, "客服中心")
        return main
    }

    /** The next screen started of this class (earlier starts are passed over). */
    private fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor("${cls.simpleName} started") {
            // generateSequence stops at the first null, so each poll consumes queued starts until
            // it finds the class or the queue runs dry. Starts it passes over are discarded.
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /**
     * Fires the first clickable span, the one covering character 0 of the terms text.
     */
    private fun LoginByPhoneActivity.tickTerms() = // the user taps "我已阅读并同意" in front of the terms links
        (tv_ys.text as Spanned).getSpans(0, 1, ClickableSpan::class.java)[0].onClick(tv_ys)

    /**
     * Opened directly with type 2 as an extra, not through the guard.
     */
    private fun open() = Robolectric.buildActivity(LoginByPhoneActivity::class.java, Intent().putExtra("type", 2)).setup().get()

    @Test
    fun guardedPageAsksForSmsLoginThenContinues() {
        val start = openGuardedPage()
        val asked = started(LoginByPhoneActivity::class.java)
        ServiceManager.get(UserService::class.java)!!.getMyUserInfo() // IM set up, as the splash does

        // Built from the intent the guard started, so it carries the guard's extras.
        val a = Robolectric.buildActivity(LoginByPhoneActivity::class.java, asked).setup().get()
        a.et_phone.setText(phone)
        a.tv_code.performClick()
        waitForText(a, "验证码发送成功")
        // lastCode reads the code the store issued for this phone.
        a.et_code.setText(ServerRule.store().lastCode(phone))
        a.tickTerms()
        a.btn_login.performClick()
        waitFor("login finished") { a.isFinishing }

        val user = ServerRule.store().table("users", "userId").find("mobile", phone)!!
        // The saved token must resolve in the store to the user who owns this phone.
        assertEquals(user.str("userId"), ServerRule.store().session(PreferenceStore.getLogin()!!.tokenId).str("userId"))
        // The community chosen before sign-in must still be saved after login.
        assertEquals("阳光花园", PreferenceStore.getArea()!!.areaName)
        // The IM login may land later, so it is polled for.
        waitFor("IM login") { JMessageClient.getMyInfo()?.userName == user.str("userId") }
        // Returns the login result to the main screen with no data intent, which lets the guarded
        // route go on.
        shadowOf(start).receiveResult(asked, shadowOf(a).resultCode, null)
        started(ConversationListActivity::class.java)
    }

    @Test
    fun signedInUserPassesTheGuard() {
        // A session made directly in the store for the seeded user, saved as the login, lets the
        // guard pass without the login screen.
        val token = ServerRule.store().login(ServerRule.store().table("users", "userId").find("mobile", phone)!!)
        PreferenceStore.saveLogin(UserLoginBean(listOf(), token, 1, "1", "zhangsan", "", phone, ""))
        openGuardedPage()
        // The guarded list starts at once.
        started(ConversationListActivity::class.java)
    }

    @Test
    fun shortPhoneUntickedTermsAndWrongCodeAreRefused() {
        val a = open()
        // Seven digits are refused before any code is sent.
        a.et_phone.setText("1390013")
        a.tv_code.performClick()
        waitForText(a, "请输入正确的手机号码！")

        a.et_phone.setText(phone)
        a.et_code.setText("0000")
        // With the terms unticked, login is refused before the code is checked.
        a.btn_login.performClick()
        waitForText(a, "请先阅读并勾选同意用户协议和隐私政策")

        settle(600) // each button takes one tap per 500 ms
        a.tv_code.performClick()
        waitForText(a, "验证码发送成功")
        val right = ServerRule.store().lastCode(phone)
        // Picks a code that surely differs from the one sent: 4321 when the real code is 1234,
        // otherwise 1234.
        a.et_code.setText(if (right == "1234") "4321" else "1234")
        a.tickTerms()
        settle(600)
        a.btn_login.performClick()
        waitForText(a, "验证码错误")
        // A refused login must leave no login saved.
        assertNull(PreferenceStore.getLogin())
    }
}
