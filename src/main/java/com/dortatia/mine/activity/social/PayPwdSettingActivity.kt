/*
 * Runs a six-digit payment password entry screen driven by an on-screen keypad, whose flow depends
 * on the integer "type" extra. Type 1 sets a password, type 2 first checks the old password
 * through the presenter and then sets a new one, and type 3 sets a new one directly. The text in
 * tv_info doubles as the step state: the keypad listener compares it with fixed prompt strings to
 * decide what a full six-digit entry means. The confirmed entry goes to the presenter through the
 * complete button, and results return through the PwdCallback methods.
 */
package com.dortatia.mine.activity.social

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.presenter.social.PayPwdPresenter
import com.dortatia.mine.social.callback.PwdCallback
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_pay_pwd_setting.*

class PayPwdSettingActivity : BaseActivity(), PwdCallback {

    // First six-digit entry of the new password, compared with the confirmation entry on keypad
    // input and again when the complete button is pressed.
    private var firstPayPwd: String = ""
    // Last six-digit entry sent to validateOldPwd in type 2; it is only written and passed on.
    private var oldPayPwd: String = ""
    // Any value other than 1, 2 or 3 leaves tv_info unset and makes the keypad listener and the
    // complete button do nothing.
    private val payType by lazy { ParameterSupport.getInt(intent, "type") }
    // Used only by the forgot link in type 2, forwarded to the verification-code route.
    private val phone by lazy { ParameterSupport.getString(intent, "phone") }
    // Despite its name this is the PayPwdPresenter, created on first use and attached to this
    // activity so its results arrive through PwdCallback.
    private val loadingPopup by lazy {
        PayPwdPresenter().apply {
            attachView(this@PayPwdSettingActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pay_pwd_setting

    override fun statusWarpView(): View = ll

    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        // Eleven keys: index 9 is the "<<" backspace and every other index is a digit, e.g. index
        // 10 yields "0".
        KeyboardView_pay.setKeyboardKeys(arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0"))

        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }

        // Stays hidden until a confirmation entry matches firstPayPwd.
        btn_complete.visibility = View.GONE
        btn_complete.click {

            // Once shown, the button stays visible even if digits are deleted afterwards, so
            // length and match are checked again before submitting.
            if (!TextUtils.isEmpty(payedit.text) && payedit.text.length == 6) {

                // The second argument to setPayPwd is the type minus one: type 1 sends 0, type 2
                // sends 1, type 3 sends 2.
                when (payType) {

                    1 -> {
                        if (firstPayPwd != payedit.text) {
                            showToast("两次输入密码不一致，请重新输入", 1)
                        } else {
                            loadingPopup.setPayPwd(firstPayPwd, 0, payedit.text)
                        }
                    }

                    2 -> {
                        if (firstPayPwd != payedit.text) {
                            showToast("两次输入密码不一致，请重新输入", 1)
                        } else {
                            loadingPopup.setPayPwd(firstPayPwd, 1, payedit.text)
                        }
                    }

                    3 -> {
                        if (firstPayPwd != payedit.text) {
                            showToast("两次输入密码不一致，请重新输入", 1)
                        } else {
                            loadingPopup.setPayPwd(firstPayPwd, 2, payedit.text)
                        }
                    }
                }
            } else {
                showToast("支付密码必须是6位数字", 1)
            }

        }

        // The initial prompt text selects the first step the keypad listener will act on.
        when (payType) {

            1 -> tv_info.text = "设置支付密码"

            2 -> {

                tv_info.text = "验证原支付密码"
                tv_forget.visibility = View.VISIBLE
                // On a verification result with resultCode 200, this screen returns 300 instead of
                // 200 and closes.
                tv_forget.click {
                    RxRouter.withApi(MineApi::class.java).goToVerificationCode(activity, phone)
                            ?.subscribe { result, _ ->
                                result?.takeIf { it.resultCode == 200 }?.apply {
                                    setResult(300)
                                    finish()
                                }
                            }
                }

            }

            3 -> tv_info.text = "设置新支付密码"
        }

        KeyboardView_pay.setOnClickKeyboardListener { key, char ->

            when (payType) {
                1 -> {
                    // Indices 0–8 and 10 append a digit; the step logic only runs when the entry
                    // reaches exactly six characters.
                    if (key < 11 && key != 9) {
                        payedit.addString(char)
                        if (payedit.text.length == 6) {

                            // Storing the entry, switching the prompt and clearing the field makes
                            // the next six digits count as the confirmation.
                            if (tv_info.text == "设置支付密码") {
                                firstPayPwd = payedit.text
                                tv_info.text = "再次输入支付密码"
                                payedit.clear()
                            } else if (tv_info.text == "再次输入支付密码") {
                                // A mismatch only shows a toast without clearing the field, so the
                                // user must backspace before retyping.
                                if (firstPayPwd != payedit.text) {
                                    showToast("与上一次密码不一致", 1)
                                } else {
                                    btn_complete.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else if (key == 9) {
                        payedit.removeString()
                    }
                }

                2 -> {
                    if (key < 11 && key != 9) {
                        payedit.addString(char)
                        if (payedit.text.length == 6) {

                            if (tv_info.text == "验证原支付密码") {
                                oldPayPwd = payedit.text
                                // The check is asynchronous; the prompt stays on the old-password
                                // step until validationOldPwdResult changes it.
                                loadingPopup.validateOldPwd(oldPayPwd)

                            } else if (tv_info.text == "设置新支付密码") {
                                firstPayPwd = payedit.text
                                tv_info.text = "再次输入支付密码"
                                payedit.clear()
                            } else if (tv_info.text == "再次输入支付密码") {
                                if (firstPayPwd != payedit.text) {
                                    showToast("与上一次密码不一致", 1)
                                } else {
                                    btn_complete.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else if (key == 9) {
                        payedit.removeString()
                    }
                }

                3 -> {
                    if (key < 11 && key != 9) {
                        payedit.addString(char)
                        if (payedit.text.length == 6) {

                            // Type 3 starts at the new-password step, so no old-password check
                            // happens.
                            if (tv_info.text == "设置新支付密码") {
                                firstPayPwd = payedit.text
                                tv_info.text = "再次输入支付密码"
                                payedit.clear()
                            } else if (tv_info.text == "再次输入支付密码") {
                                if (firstPayPwd != payedit.text) {
                                    showToast("与上一次密码不一致", 1)
                                } else {
                                    btn_complete.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else if (key == 9) {
                        payedit.removeString()
                    }
                }

            }

        }
    }

    override fun closeMvp() {
        // Because the presenter is lazy, calling this before any keypad or button use creates and
        // attaches one just to detach it.
        loadingPopup.detachView()
    }

    fun error(code: Int, msg: String) {
    }

    // On success the caller receives 200 and the screen closes; on failure the message from the
    // presenter is shown and the entry stays.
    override fun setPayPwdResult(result: Boolean, it: String) {
        if (result) {
            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
            setResult(200)
            finish()
        } else {
            showToast(it, 2)
        }
    }

    // On success the forgot link is hidden and the prompt moves to the new-password step; on
    // failure the field is cleared so the old password can be retyped.
    override fun validationOldPwdResult(result: Boolean, it: String) {
        if (result) {
            // 验证原密码正确
            tv_forget.visibility = View.GONE
            tv_info.text = "设置新支付密码"
            payedit.clear()
        } else {
            showToast(it, 2)
            payedit.clear()
        }
    }

}
