/*
 * Collects a numeric code from an on-screen keypad for the phone number given in the intent, then
 * either checks it or submits a withdrawal with it, depending on the "type" extra.
 * SocialAccountPresenter does the network work and reports back through the WithdrawalCallback
 * overrides below, which update the resend button and close the screen. A code is requested as
 * soon as initView runs, and again on each tap of the resend button. On a successful check or
 * withdrawal the screen sets result code 200 and finishes; on failure it stays open and shows the
 * message.
 */
package com.dortatia.mine.activity.social

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.CodeEditText
import com.dortatia.common_ui.widget.Keyboard
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R2
import com.dortatia.mine.presenter.social.SocialAccountPresenter
import com.dortatia.mine.social.callback.WithdrawalCallback
import com.xiaojinzi.component.support.ParameterSupport

class VerificationCodeActivity : BaseActivity(), WithdrawalCallback {

    override fun getLayoutId(): Int = R2.Layout2.activity_verification_code

    override fun statusWarpView(): View? = findViewById<LinearLayout>(R2.Id.rl)


    /**
     * Created and attached on first access; closeMvp detaches it.
     */
    private val presenter by lazy { SocialAccountPresenter().also { it.attachView(this) } }
    private val phone by lazy { ParameterSupport.getString(intent,"phone") }
    /**
     * A missing extra defaults to 0, which takes the code-check path.
     */
    private val type by lazy { ParameterSupport.getInt(intent,"type",0) }


    override fun initView() {

        ImmersionBar.with(this).statusBarColor(R2.ColorRes.titleColor).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<Keyboard>(R2.Id.keyboard).setKeyboardKeys(arrayOf("1", "2", "3", "4",
            "5", "6", "7", "8", "9", "<<", "0"))

        findViewById<TopBar>(R2.Id.topbar).setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }

        findViewById<Keyboard>(R2.Id.keyboard).setOnClickKeyboardListener { t, s ->
            onKeyboardClick(t, s)
        }

        findViewById<CodeEditText>(R2.Id.code).setOnInputFinishedListener {
            onCodeInputFinished(it)
        }

        findViewById<TextView>(R2.Id.tv_2).text = "接收验证码的手机号是${phone}"

        presenter.sendVerifyCode(phone)
        ViewClickUtils.click(findViewById<TextView>(R2.Id.tv_send_code)) {
            presenter.sendVerifyCode(phone)
        }
    }

    private fun onKeyboardClick(t: Int, s: String ) {
        // These branches treat t as the key's position in the array passed to setKeyboardKeys:
        // position 9 is "<<" and deletes, while positions 0–8 and 10 append their label, e.g. t =
        // 10 appends "0".
        if (t < 11 && t != 9) {
            findViewById<CodeEditText>(R2.Id.code).addCharacter(s)
        } else if (t == 9) {
            //删除
            findViewById<CodeEditText>(R2.Id.code).deleteLastCharacter()
        }
    }



    /**
     * Reads the field's current text instead of using content; a type other than 0 or 1 sends
     * nothing.
     */
    private fun onCodeInputFinished(content: String) {
        if (type == 0){
            presenter.checkVerifyCode(phone,findViewById<CodeEditText>(R2.Id.code).text)
        }else if (type == 1){
            // The payment type and amount come straight from the intent extras, read at the moment
            // the code is complete.
            presenter.withdraw(ParameterSupport.getInt(intent,"paymentType"),
                phone,ParameterSupport.getString(intent,"rechargeAmount"),
                findViewById<CodeEditText>(R2.Id.code).text)
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun onLoadRetry() {
    }

    /**
     * A failed send shows no toast.
     */
    override fun sendCodeResult(success: Boolean) {
        if (success) {
            showToast("验证码发送成功", 0)
        }
    }

    override fun setButtonEnable(isEnable: Boolean) {
        findViewById<TextView>(R2.Id.tv_send_code).isEnabled = isEnable
    }

    override fun setButtonText(content: String) {
        findViewById<TextView>(R2.Id.tv_send_code).text = content
    }

    override fun checkVerCodeResult(success: Boolean, msg: String) {
        if (success) {
            setResult(200)
            finish()
        }else{showToast(msg,2) }
    }

    override fun withdrawalResult(success: Boolean, msg: String) {
        if (success){
            setResult(200)
            finish()
        }else{showToast(msg,2) }
    }
}
