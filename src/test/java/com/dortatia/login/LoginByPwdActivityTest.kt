package com.dortatia.login

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.login.activity.LoginByPwdActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.settle
import com.dortatia.testing.waitFor
import com.dortatia.testing.waitForText
import kotlinx.android.synthetic.main.activity_login_pwd.*
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Password login: account and password login, opened from the SMS login screen (type 2). */
@RunWith(RobolectricTestRunner::class)
class LoginByPwdActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun passwordLogsInAndWrongOneIsRefused() {
        val a = Robolectric.buildActivity(LoginByPwdActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        (a.tv_ys.text as Spanned).getSpans(0, 1, ClickableSpan::class.java)[0].onClick(a.tv_ys)
        a.et_phone.setText("13800138000")
        a.et_pwd.setText("654321")
        a.btn_login.performClick()
        waitForText(a, "账号或密码错误")

        a.et_pwd.setText("123456")
        settle(600) // the button takes one tap per 500 ms
        a.btn_login.performClick()
        waitFor("login finished") { a.isFinishing }
        assertEquals(200, shadowOf(a).resultCode)
        assertEquals("zhangsan", PreferenceStore.getLogin()!!.userName)
        assertEquals("1", PreferenceStore.getArea()!!.areaId)
    }
}
