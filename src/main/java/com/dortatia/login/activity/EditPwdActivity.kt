/*
 * Runs a two-step password reset screen: the user enters a phone and SMS code, then a new
 * password. Clicks go to ForgetPwdPresenter, and the getters and result callbacks below are the
 * ResetPwdView side that the attached presenter can use. A verified code swaps ll1 for ll2 and
 * binds the complete button to the verified phone. After a successful reset, a success banner
 * appears, and its dismissal either logs out and routes to phone login or returns a result to the
 * caller.
 */
package com.dortatia.login.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ImmersionBar
import com.irozon.sneaker.Sneaker
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.login.ResourceIds
import com.dortatia.login.presenter.ForgetPwdPresenter
import com.dortatia.login.view.ResetPwdView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport

/**
 * 忘记密码
 */
class EditPwdActivity : BaseActivity(), ResetPwdView {

    override fun onLoadRetry() {
    }

    /**
     * Returns ll1, the first-step container, which is the same layout hidden once the code is
     * verified.
     */
    override fun statusWarpView(): View? {
        return findViewById<LinearLayout>(ResourceIds.ViewIds.ll1)
    }

    /**
     * Created and attached on first access, so the first click or closeMvp builds it; if closeMvp
     * comes first, it is attached and then detached at once.
     */
    private val presenter: ForgetPwdPresenter
    by lazy { ForgetPwdPresenter().apply { attachView(this@EditPwdActivity) } }

    override fun getLayoutId(): Int = ResourceIds.LayoutIds.activity_edit_pwd

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(ResourceIds.ColorIds.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        // The same title extra later decides the post-reset path, so its exact text matters beyond
        // display.
        val title = ParameterSupport.getString(intent, "title", "")
        title?.let { findViewById<TopBar>(ResourceIds.ViewIds.topbar).setTitle(it) }

        findViewById<TopBar>(ResourceIds.ViewIds.topbar).setOnTopBarClickListener { _, pos ->
            when(pos){
                TopBar.Pos.LEFT -> {
                    // Hides the keyboard before finishing so it does not linger over the previous
                    // screen.
                    hideSoftKeyboard()
                    finish()
                }
                else -> {
                }
            }
        }

        findViewById<TextView>(ResourceIds.ViewIds.tv_code).onClick { presenter.sendCode() }
        findViewById<Button>(ResourceIds.ViewIds.btn_next).onClick { presenter.verifyCode() }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Each getter trims its field, so input of only spaces reads as an empty string.
     */
    override fun getCode(): String = findViewById<EditText>(ResourceIds.ViewIds.et_code).text.trim().toString()
    override fun getNewPwd(): String = findViewById<EditText>(ResourceIds.ViewIds.et_newPwd).text.trim().toString()
    override fun getNewConfirmPwd(): String = findViewById<EditText>(ResourceIds.ViewIds.et_newPwd2).text.trim().toString()
    override fun getPhone(): String = findViewById<EditText>(ResourceIds.ViewIds.et_phone).text.trim().toString()

    override fun verrificationCodeResult(isSuccess: Boolean, msg: String, phone: String) {
        if (isSuccess){
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll1).visibility = View.GONE
            findViewById<LinearLayout>(ResourceIds.ViewIds.ll2).visibility = View.VISIBLE
            // Rebound on every successful verification, and captures the phone passed in, so later
            // edits to et_phone do not change which account is reset.
            findViewById<Button>(ResourceIds.ViewIds.btn_complete).onClick {
                presenter.resetPassword(phone)
            }
        }else{
            showToast(msg, 2)
        }

    }

    override fun editPwdResult(isSuccess: Boolean, msg: String) {
        if (isSuccess){
            hideSoftKeyboard()
            // Navigation waits for the banner to be dismissed, so the message is visible before
            // the screen changes.
            Sneaker.with(this).setTitle(msg).setOnSneakerDismissListener(object : com.irozon.sneaker.interfaces.OnSneakerDismissListener {
                override fun onDismiss() {
                    // Only the exact title "修改密码" takes the logout path; any other or missing
                    // title returns a result instead.
                    if (ParameterSupport.getString(intent, "title", "") == "修改密码"){

                        // If no LoginStateProvider is registered, the safe call skips logout but
                        // still routes to login.
                        ServiceManager.get(LoginStateProvider::class.java)?.loginOut()
                        RxRouter.withApi(LoginApi::class.java)
                                .goToLoginPhone(activity)
                                ?.subscribe { t1, t2 ->
                                    if (t1?.resultCode == 200) {
                                        // The screen stays open unless the login route reports
                                        // resultCode 200.
                                        finish()
                                    }
                                }

                    }else{
                        // Tells the caller the password changed with result code 200 and pwdState
                        // "1".
                        setResult(200,Intent().putExtra("pwdState","1"))
                        finish()
                    }
                }
            }).sneakSuccess()

        }else{
            showToast(msg, 2)
        }
    }

    /**
     * The presenter drives the send-code button's enabled state and label through these two
     * methods.
     */
    override fun setButtonEnable(enabled: Boolean) { findViewById<TextView>(ResourceIds.ViewIds.tv_code).isEnabled = enabled }
    override fun setButtonText(string: String) { findViewById<TextView>(ResourceIds.ViewIds.tv_code).text = string }
    override fun error(code: Int, msg: String) { }

}
