/*
 * Shows the mall web page in a WMWebView on a screen that the router opens through the
 * "user.login" interceptor. initView styles the status bar. It then registers an auth-expired
 * listener that sends the user to phone login when no token is stored, makes the top bar's left
 * button return to the app's main screen, and loads the store page. MallPresenter reports login
 * outcomes through loginResult, which either stores the ticket and reloads the page or shows a
 * failed state.
 */
package com.dortatia.mall

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebSettings

import com.dortatia.mall.LoginView as MallView
import com.dortatia.mall.R
import com.dortatia.routermodule.LoginStateProvider

import com.web.library.groups.webviewsdk.core.WMWebView
import com.web.library.groups.webviewsdk.core.WebViewSdk
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.api.AppApi
import com.dortatia.routermodule.api.LoginApi
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

import com.gyf.immersionbar.ImmersionBar

@RouterAnno(desc = "repair", path = "mallActivity",
        interceptorNames = arrayOf("user.login")
)
class MallActivity : BaseActivity(), MallView {
    /**
     * The presenter is built and attached to this activity on first access, so every use must go
     * through presenter.
     */
    private val presenterLazy = lazy { MallPresenter().also { it.attachView(this) } }
    val presenter get() = presenterLazy.value

    override fun getLayoutId(): Int {
        return R.layout.activity_mall
    }

    override fun statusWarpView(): View {
        return findViewById<WMWebView>(R.id.webView)
    }

    override fun onLoadRetry() {
        showLoading()
    }

    fun snLoginResult(b: Boolean, it: String?, url: String) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<WMWebView>(R.id.webView).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Guards the case where the view lookup returns null.
        if (findViewById<WMWebView>(R.id.webView) != null) {
            findViewById<WMWebView>(R.id.webView).onResume()
        }
    }

    @SuppressLint("CheckResult", "WrongConstant")
    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.titleColor)
            statusBarDarkFont(true)
            keyboardEnable(true)
            fitsSystemWindows(true)
            init()
        }
        // The listener is set on the SDK's shared instance rather than on this view.
        WebViewSdk.getInstance().setOnAuthExpiredListener {
            // Open the login screen only when no token is available
            if (ServiceManager.get(LoginStateProvider::class.java)?.login?.tokenId == null) {
                // The login result is ignored; the ?. means nothing is subscribed when goToLoginPhone
                // returns null.
                Router.withApi(LoginApi::class.java).goToLoginPhone(hostContext)?.subscribe(LoginResultConsumer)
            }
        }
        findViewById<TopBar>(R.id.topbar).setTitle("商城")
        findViewById<TopBar>(R.id.topbar).setTexts("关闭", TopBar.Pos.LEFT)
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { view, pos ->
            if (pos == TopBar.Pos.LEFT) {
                Router.withApi(AppApi::class.java).goToAppMain(hostContext).subscribe()
            }
        }
        findViewById<WMWebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_DEFAULT
        findViewById<WMWebView>(R.id.webView).loadUrl("https://mall.example/saas/retail/SHOP_ID/0/shop/index?id=PAGE_ID")
    }

    /**
     * If nothing has used the presenter yet, reading it here creates and attaches it before
     * detaching it.
     */
    override fun closeMvp() {
        presenter.detachView()
    }


    override fun onBackPressed() {
        // Back first steps through the page's own history and only leaves for the main screen when
        // none is left.
        if (findViewById<WMWebView>(R.id.webView).canGoBack()) {
            findViewById<WMWebView>(R.id.webView).goBack()
        } else {
            Router.withApi(AppApi::class.java).goToAppMain(hostContext).subscribe()
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun loginResult(b: Boolean, it: String?) {
        if (b) {
            showLoadSuccess()
            // The returned string becomes the SDK's app ticket before the reload, so the reloaded
            // page can use it.
            WebViewSdk.getInstance().setAppTicket(it)
            findViewById<WMWebView>(R.id.webView).loadUrl("https://mall.example/saas/retail/SHOP_ID/0/shop/index?id=PAGE_ID")
        } else {
            showLoadFailed()
            it?.let { showToast(it, 2) }
        }
    }
}
