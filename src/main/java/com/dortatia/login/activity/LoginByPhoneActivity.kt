/*
 * Runs the phone-number and SMS-code login screen: the layout's fields feed a lazily created
 * presenter through the LoginView getters, and the presenter reports back through setButtonEnable,
 * setButtonText and loginResult. Tapping login reaches the presenter only after the agreement text
 * has been toggled selected, except for apps whose package name contains the checked substring. On
 * success the user is passed to the login services, user info and area are written to preferences,
 * and the screen either returns result 200 to its caller or opens the main screen, depending on
 * the "type" extra.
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
import com.dortatia.common.tools.setOnSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.tencent.bugly.Bugly
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.login.ResourceIds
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
import kotlinx.android.synthetic.main.activity_login_phone.*

class LoginByPhoneActivity : BaseActivity(), LoginView {

    // Created on first access, which also attaches this activity as the presenter's view; closeMvp
    // detaches it again.
    private val presenter by lazy { LoginPresenter().apply { attachView(this@LoginByPhoneActivity) } }

    // Read once from the launching intent; the value 2 marks a caller that waits for result 200,
    // both here and in the password-login branch, while any other value leads to the main screen
    // after login.
    private val loginType by lazy { ParameterSupport.getInt(intent,"type") }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    override fun getLayoutId(): Int {
        return ResourceIds.LayoutIds.activity_login_phone
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Resets the shared app tag the same way initView does when the activity is reused with a
        // new intent.
        BaseApplication.setAppTag("")
    }

    fun error(code: Int, msg: String) {
    }

    override fun initView() {
        // The welcome text is built from the app's label at runtime, so each app packaging this
        // module shows its own name.
        findViewById<TextView>(ResourceIds.ViewIds.tv_tips).text = "欢迎来到${packageManager.getApplicationLabel(applicationInfo)}"
        BaseApplication.setAppTag("")
        // 设置通知栏
        ImmersionBar.with(this).statusBarColor(ResourceIds.ColorIds.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        // The presenter reports the code button's state back through setButtonEnable and
        // setButtonText, which both act on this view.
        tv_code.setOnSingleClick {
            presenter.sendSmsCode()
        }

        // For packages containing this substring the agreement line is hidden, and the login check
        // below skips the agreement requirement to match.
        if (applicationInfo.packageName.contains("jygcommunity")) {
            findViewById<TextView>(ResourceIds.ViewIds.tv_ys).visibility = View.GONE
        }

        btn_login.setOnSingleClick {
            hideSoftKeyboard()
            // tv_ys.isSelected is the agreement flag; it is flipped only by the span set on the
            // first characters of the text further down.
            if (!applicationInfo.packageName.contains("jygcommunity") && !tv_ys.isSelected) {
                showToast("请先阅读并勾选同意用户协议和隐私政策", 1)
                return@setOnSingleClick
            }

            presenter.loginByCode()
        }

        tv_pwd.setOnSingleClick {
             // With type 2 the password screen opens in mode 2, and this screen closes with result
             // 200 only if that screen returns 200; any other type opens mode 1, and this screen
             // finishes whenever that route completes.
             if (loginType==2){
                 RxRouter.withApi(LoginApi::class.java).goToLoginPwd(self,2)
                     ?.subscribe { result, error ->
                         if (result != null && result.resultCode == 200) {
                             setResult(200)
                             finish()
                         }
                     }
             }else{
                 RxRouter.withApi(LoginApi::class.java).goToLoginPwd(self,1)
                     ?.subscribe { result, error ->
                         finish()
                     }
             }

        }

        // The agreement line is 20 characters long and is split into three clickable spans by the
        // positions of its 《 marks.
        val spannableStringBuilder = SpannableStringBuilder()
        val textStr = "我已阅读并同意《隐私政策》和《用户协议》"
        spannableStringBuilder.append(textStr)
        // Toggles the agreement flag and swaps the left drawable so the selection is visible;
        // setBounds is needed because setCompoundDrawables does not size the drawable itself.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                tv_ys.apply {
                    if (this.isSelected) {
                        isSelected = false
                        val drawable =  this@LoginByPhoneActivity.resources.getDrawable(ResourceIds.DrawableIds.icon_publish_selected2)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        setCompoundDrawables(drawable, null, null, null)
                    } else {
                        isSelected = true
                        val drawable =  this@LoginByPhoneActivity.resources.getDrawable(ResourceIds.DrawableIds.icon_publish_selected)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        setCompoundDrawables(drawable, null, null, null)
                    }
                }
            }

            // Keeps the default link colour but removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Covers indices 0 to 7, the text before the first 《, so tapping the leading words toggles
        // agreement.
        spannableStringBuilder.setSpan(
            clickableSpan, 0, textStr.indexOf("《"), 0
        )

        // Privacy-policy link: indexOf gives 7, and adding 6 gives 13, so the span covers 《隐私政策》
        // including both brackets; the page opened depends on whether the package name contains
        // the checked substring.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val url: String =
                    if (applicationInfo.packageName.contains("jlcommunity")){
                        "http://203.0.113.10:8080/official-h5/#/"
                    } else{
                        "http://203.0.113.20:8080/privacy_policy.html"
                    }
                RxRouter.withApi(ServiceApi::class.java)
                    .goToWebView(self,"1", "隐私政策", url).subscribe()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    resources.getColor(ResourceIds.ColorIds.text_community_red)
                ds.isUnderlineText = false
            }
        },
            textStr.indexOf("《"),
            textStr.indexOf("《") + 6,
            0
        )
        // User-agreement link: lastIndexOf gives 14 and the span runs to 20, the end of the text;
        // the +6 holds only while both titles are four characters inside their brackets.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val url: String = "http://community.example/privacy.html"
                RxRouter.withApi(ServiceApi::class.java)
                    .goToWebView(self,"1", "用户协议", url).subscribe()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    resources.getColor(ResourceIds.ColorIds.text_community_red)
                ds.isUnderlineText = false
            }
        },
            textStr.lastIndexOf("《"),
            textStr.lastIndexOf("《") + 6,
            0
        )
        // Without LinkMovementMethod the ClickableSpans would not receive taps, and
        // BufferType.SPANNABLE keeps the spans attached to the text.
        tv_ys.movementMethod = LinkMovementMethod.getInstance()
        tv_ys.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getPhoneNum(): String {
        // Both getters trim, so spaces around the typed digits do not reach the presenter.
        return "${et_phone.text}".trim()
    }

    override fun getCode(): String {
        return et_code.text.toString().trim()
    }
    override fun getPwd(): String {
        return ""
    }

    override fun setButtonEnable(enable: Boolean) {
        tv_code.isEnabled = enable
    }

    override fun setButtonText(text: String) {
        tv_code.text = text
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun getRegId(): String {
        return JPushInterface.getRegistrationID(self)
    }
    // Called by the presenter with the login outcome; on failure only the reason is shown as a
    // toast and the screen stays open.
    override fun loginResult(isSuc: Boolean, loginBean: UserLoginBean?, failReason: String) {
        if (isSuc) { // 登录成功
            // The login state is recorded only when both the bean and the provider service are
            // present; the router callback below still runs with a null bean and receives null
            // credentials.
            val loginStateProvider =
                ServiceManager.get<LoginStateProvider>(LoginStateProvider::class.java)
            if (loginBean != null && loginStateProvider != null) {
                loginStateProvider.login(loginBean)
            }
            val loginRouterService =
                ServiceManager.get<LoginRouterService>(LoginRouterService::class.java)
            loginRouterService?.loginCall(
                self, 1, loginBean?.xmid, loginBean?.appAccountPwd
            )
            hideSoftKeyboard()
            // A broadcast with action area is sent before the user and area are saved.
            val finishAreaIntent = Intent()
            finishAreaIntent.action = "area"
            sendBroadcast(finishAreaIntent)
            if (loginBean != null) {
                PreferenceStore.saveUserInfo(loginBean!!)
                // With exactly one area, it is saved whatever its status; with several, each area
                // whose status is "1" is saved in list order, so saveArea may run more than once;
                // with no areas, nothing is saved.
                if (loginBean!!.areaIds.size==1){

                    val areaId = loginBean!!.areaIds[0]
                    PreferenceStore.saveArea(
                        AreaBean(
                            "",
                            areaId.areaId,
                            areaId.areaName,
                            "",
                            areaId.status
                        )
                    )

                }else{
                    for (i in loginBean!!.areaIds.indices) {
                        if (loginBean!!.areaIds[i].status == "1")  {
                            val areaId = loginBean!!.areaIds[i]
                            PreferenceStore.saveArea(
                                AreaBean(
                                    "",
                                    areaId.areaId,
                                    areaId.areaName,
                                    "",
                                    areaId.status
                                )
                            )
                        }

                    }
                }

            }
            // Registers the user ID with the crash reporter, even when loginBean is null.
            Bugly.setUserId(self, loginBean?.userId)

            // Matches the password branch: type 2 returns 200 to the caller, otherwise the main
            // screen opens and this one finishes when that route emits.
            if (loginType==2){
                setResult(200)
                finish()
            }else{
                RxRouter.withApi(AppApi::class.java).goToAppMain(self).subscribe {
                    finish()
                }
            }
        } else {
            showToast(failReason, 2)
        }
    }
}
