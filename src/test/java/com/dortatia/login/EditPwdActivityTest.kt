package com.dortatia.login

import android.content.Intent
import android.view.View
import com.dortatia.login.activity.EditPwdActivity
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.settle
import com.dortatia.testing.waitFor
import com.dortatia.testing.waitForText
import kotlinx.android.synthetic.main.activity_edit_pwd.*
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Password reset: "forgot password" from the password login: SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner::class)
class EditPwdActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun smsCodeThenNewPasswordResetsIt() {
        val phone = "13700137000"
        val user = ServerRule.store().table("users", "userId")
            .insert(Store.Rec().with("mobile", phone).with("password", "oldpass1").with("userName", phone))
        val a = Robolectric.buildActivity(EditPwdActivity::class.java, Intent().putExtra("title", "忘记密码")).setup().get()
        a.et_phone.setText(phone)
        a.tv_code.performClick()
        waitForText(a, "验证码发送成功")
        a.et_code.setText(ServerRule.store().lastCode(phone))
        a.btn_next.performClick()
        waitFor("new password step") { a.ll2.visibility == View.VISIBLE }

        a.et_newPwd.setText("newpass1")
        a.et_newPwd2.setText("newpass2")
        a.btn_complete.performClick()
        waitForText(a, "两次输入的密码不一致")
        a.et_newPwd2.setText("newpass1")
        settle(600) // the button takes one tap per 500 ms
        a.btn_complete.performClick()
        waitForText(a, "密码已重置，请使用新密码登录")
        assertEquals("newpass1", user.str("password"))
    }
}
