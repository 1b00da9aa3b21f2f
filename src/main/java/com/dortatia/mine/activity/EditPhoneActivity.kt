/*
 * Lets the user change the account phone number, with the current number arriving in the "phone"
 * extra and only displayed. The two buttons hand control to SendCodePresenter. Through
 * UpdatePhoneView this screen exposes the entered phone and code via getPhone and getCode, and
 * lets the code button be enabled and relabelled via setButtonEnable and setButtonText. A
 * successful update logs the user out and routes to the phone login screen.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.ClearEditText
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.presenter.SendCodePresenter
import com.dortatia.mine.view.UpdatePhoneView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import com.dortatia.common.tools.onClick
import io.reactivex.functions.BiConsumer

class EditPhoneActivity : BaseActivity(), UpdatePhoneView {

    /**
     * Created and attached to this view on first access, so a button tap or closeMvp is what
     * brings it into being.
     */
    private val presenter: SendCodePresenter by lazy {
        SendCodePresenter().apply {
            attachView(this@EditPhoneActivity)
        }
    }

    override fun statusWarpView(): View {
        return findViewById(R.id.root)
    }

    fun error(errorCode: Int, msg: String) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_phone
    }

    override fun onLoadRetry() {
    }

    override fun initView() {

        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();

        findViewById<TopBar>(R.id.topbar).apply {
            setTitle("修改手机号")
            setOnTopBarClickListener { _, pos ->
                when (pos) {
                    TopBar.Pos.LEFT -> finish()
                    else -> {
                    }
                }
            }
        }
        // Falls back to an empty string when the extra is absent, leaving the old-number field
        // blank.
        val old = ParameterSupport.getString(intent, "phone", "")
        findViewById<TextView>(R.id.tv_old_phone).text = old

        findViewById<TextView>(R.id.tv_get_code).onClick {
            presenter.requestCode()
        }
        findViewById<Button>(R.id.btn_submit).onClick {
            presenter.updatePhone()
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getPhone(): String {
        // Surrounding whitespace is trimmed, so a field holding only spaces yields an empty
        // string.
        return findViewById<ClearEditText>(R.id.et_phone).text.toString().trim()
    }

    override fun getCode(): String {
        return findViewById<ClearEditText>(R.id.et_code).text.toString().trim()
    }

    /**
     * Affects only the get-code label, never the submit button.
     */
    override fun setButtonEnable(isEnable: Boolean) {
        findViewById<TextView>(R.id.tv_get_code).isEnabled = isEnable
    }

    override fun setButtonText(content: String) {
        findViewById<TextView>(R.id.tv_get_code).text = content
    }

    override fun updatePhoneResult(success: Boolean, phone: String, message: String) {
        if (success) {
            showToast("修改成功", 0)
            // The session is ended before routing. If no LoginStateProvider is registered, the
            // call is skipped and routing still happens.
            ServiceManager.get(LoginStateProvider::class.java)?.loginOut()
            RxRouter.withApi(LoginApi::class.java)
                    .goToLoginPhone(getActivity())
                    ?.subscribe(BiConsumer { t, err ->
                        if (t?.resultCode == 200) {
                            // This screen closes only when the login screen returns result code
                            // 200; otherwise it stays open after the logout.
                            finish()
                        }
                    })

        } else {
            showToast(message, 2)
        }
    }
}
