/*
 * Runs a password login screen. It reads the phone number and password from its fields. On the
 * login button it requires the agreement line to be ticked, except when the package name contains
 * "jygcommunity", and then asks the lazily created presenter to log in. The presenter reads inputs
 * back through the LoginView getters and is answered through loginResult. loginResult records the
 * session, stores user and area info, and either returns to the caller or opens the main screen
 * depending on the "type" extra. The agreement line is one spannable text whose spans toggle
 * consent or open the policy pages.
 */
package com.dortatia.login.activity

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.dortatia.common.tools.setOnClick
import com.gyf.immersionbar.ImmersionBar
import com.tencent.bugly.Bugly
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.login.R
import com.dortatia.login.presenter.LoginPresenter
import com.dortatia.login.view.LoginView
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.LoginRouterService
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.AppApi
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport

import kotlinx.android.synthetic.main.activity_login_pwd.*

class LoginByPwdActivity : BaseActivity(), LoginView {

    // Read from the launching intent and may be null. The value 2 makes this screen finish back to
    // its caller instead of navigating onward, both here and in loginResult.
    private val type by lazy { ParameterSupport.getInt(intent, "type") }

    // Created on first use, which attaches this activity as the view at that moment; closeMvp
    // detaches it.
    private val presenter by lazy { LoginPresenter().apply { attachView(this@LoginByPwdActivity) } }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_pwd
    }

    override fun initView() {
        tv_tips.text = "欢迎来到${packageManager.getApplicationLabel(applicationInfo)}"
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val packName = applicationInfo.packageName
        // For this package the consent line is hidden, matching the skipped consent check in the
        // login button handler below.
        if (packName.contains("jygcommunity")) {
            tv_ys.visibility = View.GONE
        }

        btn_login.setOnClick {
            hideSoftKeyboard()
            // tv_ys.isSelected doubles as the consent flag, and only the first span's click
            // changes it.
            if (!applicationInfo.packageName.contains("jygcommunity")) {
                if (!tv_ys.isSelected) {
                    showToast("请先阅读并勾选同意用户协议和隐私政策", 1)
                    return@setOnClick
                }
            }
            presenter.loginByPassword()
        }

        tv_phone.setOnClick {
            // With type 2 this screen just closes; otherwise it opens the phone login route and
            // finishes once that route emits a result or an error.
            if (type == 2) {
                this@LoginByPwdActivity.finish()
            } else {
                RxRouter.withApi(LoginApi::class.java).goToLoginPhone(self)?.subscribe { result, error ->
                    finish()
                }
            }
        }

        tv_pwd.setOnClick {
            RxRouter.withApi(LoginApi::class.java).geToEditPwd(self, "忘记密码")?.subscribe()
        }
        type?.let { Logger.instance.d(it) }
        //设置文字
        val spannableString = SpannableStringBuilder()
        // Offsets in this 20-character text: the first 《 is at index 7, so the consent span covers
        // 0 to 7 and the privacy span 7 to 13. The last 《 is at 14, giving the agreement span 14
        // to 20. The +6 assumes four characters between the brackets, so changing the text means
        // rechecking these ranges.
        spannableString.append("我已阅读并同意《隐私政策》和《用户协议》")
        val index0 = spannableString.indexOf("《")
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            // Clicking the leading words toggles consent and swaps the left drawable. setBounds is
            // needed because setCompoundDrawables draws a drawable at its own bounds, which would
            // otherwise be empty.
            override fun onClick(widget: View) {
                if (tv_ys.isSelected) {
                    tv_ys.isSelected = false
                    val drawable = resources.getDrawable(R.drawable.icon_publish_selected2)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_ys.setCompoundDrawables(drawable, null, null, null)
                } else {
                    tv_ys.isSelected = true
                    val drawable = resources.getDrawable(R.drawable.icon_publish_selected)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_ys.setCompoundDrawables(drawable, null, null, null)
                }

            }
        }, 0, index0, 0)

        // Equals index0, since the text has not changed between the two lookups.
        val index1 = spannableString.indexOf("《")
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.text_community_red)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Builds whose package name contains "jlcommunity" open a different page for the
                // privacy policy.
                val man = if (applicationInfo.packageName.contains("jlcommunity")) {
                    "http://203.0.113.10:8080/official-h5/#/"
                } else {
                    "http://203.0.113.20:8080/privacy_policy.html"
                }
                RxRouter.withApi(ServiceApi::class.java).goToWebView(self, "1", "隐私政策", man).subscribe()
            }
        }, index1, index1 + 6, 0)
        val index2 = spannableString.lastIndexOf("《")
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.text_community_red)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                RxRouter.withApi(ServiceApi::class.java).goToWebView(self, "1", "用户协议", "http://app-vendor.example/community/privacy.html").subscribe()
            }
        }, index2, index2 + 6, 0)

        // Without LinkMovementMethod, touches on the text never reach the ClickableSpan onClick
        // handlers.
        tv_ys.movementMethod = LinkMovementMethod.getInstance()
        tv_ys.setText(spannableString, TextView.BufferType.SPANNABLE)

    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getPhoneNum(): String {
        // Trimmed so leading or trailing spaces in the field are not sent as part of the number.
        return et_phone.text.toString().trim()
    }

    override fun getCode(): String {
        return ""
    }

    override fun setButtonEnable(enable: Boolean) {
    }

    override fun setButtonText(text: String) {
    }

    override fun getPwd(): String {
        return et_pwd.text.toString().trim()
    }

    override fun getRegId(): String {
        // Supplies the push registration id through LoginView, read fresh on each call.
        return JPushInterface.getRegistrationID(self)
    }

    fun error(code: Int, msg: String) {
    }

    // On failure only info is shown as a toast. On success each step tolerates a null
    // userLoginBean by skipping its work or passing null along.
    override fun loginResult(isSuccess: Boolean, userLoginBean: UserLoginBean?, info: String) {
        if (isSuccess) {
            //此处登录成功
            val loginState = ServiceManager.get(LoginStateProvider::class.java)
            if (userLoginBean != null && loginState != null) {
                loginState.login(userLoginBean)
            }
            val service = ServiceManager.get(LoginRouterService::class.java)
            service?.loginCall(self, 1, userLoginBean?.xmid, userLoginBean?.appAccountPwd)
            // Sent with action "area" so any registered receiver can react to the new login.
            sendBroadcast(Intent().apply {
                action = "area"
            })
            userLoginBean?.let {
                PreferenceStore.session.saveUserInfo(it)
                // With exactly one area it is saved whatever its status. Otherwise saveAreaInfo is
                // called for every area whose status is "1", so an empty list, or one with no such
                // area, saves nothing.
                if (it.areaIds.size == 1) {
                    //只有一个社区
                    val aId = it.areaIds.get(0)
                    PreferenceStore.session.saveAreaInfo(AreaBean("", aId.areaId, aId.areaName, "", aId.status))
                } else {
                    for (i in 0 until it.areaIds.size) {
                        if (it.areaIds[i].status == "1") {
                            val aId = it.areaIds[i]
                            PreferenceStore.session.saveAreaInfo(AreaBean("", aId.areaId, aId.areaName, "", aId.status))
                        }
                    }
                }
            }
            // Tags crash reports with the logged-in user id, which is null when no bean came back.
            Bugly.setUserId(self, userLoginBean?.userId)
            // Result code 200 tells a caller that started this screen for a result that login
            // succeeded.
            if (type == 2) {
                setResult(200)
                this@LoginByPwdActivity.finish()
            } else {
                RxRouter.withApi(AppApi::class.java).goToAppMain(self).subscribe {
                    this@LoginByPwdActivity.finish()
                }
            }
        } else {
            showToast(info, 2)
        }
    }

}
