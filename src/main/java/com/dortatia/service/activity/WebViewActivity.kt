package com.dortatia.service.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dortatia.common.AlipayPayHelper
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MineApi
import com.dortatia.service.AppResources
import com.dortatia.service.MyJavascriptInterface
import com.dortatia.service.Pay
import com.dortatia.service.ValueHolder
import com.dortatia.service.WebViewIntentListener
import com.dortatia.service.view.TokenMessageView
import com.dortatia.service.module.MessageDetail
import com.dortatia.service.presenter.WebViewPresenter
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport

/**
 * H5 page with the native bridge "android". type: 1/2/empty = url; 3 = url with the GD token; 4 (or only an id,
 * as push sends it) = message detail; 5 = notice detail; 6 = shop page opened for a result.
 */
class WebViewActivity : BaseActivity(), TokenMessageView, WebViewIntentListener {

    private val type by lazy { ParameterSupport.getString(intent, "type", "") }
    private val title by lazy { ParameterSupport.getString(intent, "title", "") }
    private val url by lazy { ParameterSupport.getString(intent, "url", "") ?: "" }
    private val id by lazy { ParameterSupport.getString(intent, "id", "") }
    private val resourceType by lazy { ParameterSupport.getInt(intent, "resourceType", 0) }
    private val kind by lazy { ParameterSupport.getInt(intent, "kind", -1) }

    private val presenter by lazy { WebViewPresenter().also { it.attachView(this) } }
    private val webView by lazy { findViewById<WebView>(AppResources.Ids.webview) }
    private var bridge: MyJavascriptInterface? = null

    /** PaySuccess (app pay, Alipay, the page's own go()) is handed back to the page's payResult. */
    private val payReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val holder = ValueHolder<Any>()
            holder.setIntValue(intent?.getIntExtra("payCode", -1) ?: -1)
            holder.setValue("")
            webView.loadUrl("javascript:payResult('${Gson().toJson(holder)}')")
        }
    }

    override fun getLayoutId(): Int = AppResources.Layouts.activity_webview

    override fun statusWarpView(): View = webView

    override fun onLoadRetry() = load()

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(AppResources.Colors.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val topBar = findViewById<TopBar>(AppResources.Ids.topbar)
        topBar.title = title ?: ""
        topBar.setOnTopBarClickListener { _, pos -> if (pos == TopBar.Pos.LEFT) onBackPressed() }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (title.isNullOrEmpty()) view?.title?.let { topBar.title = it }
            }
        }
        bridge = MyJavascriptInterface(webView, this, this)
        webView.addJavascriptInterface(bridge, "android")
        registerReceiver(payReceiver, IntentFilter("PaySuccess"))
        load()
    }

    private fun load() {
        when {
            type == "3" -> presenter.loadGDToken(PreferenceStore.getLogin())
            type == "4" || (url.isEmpty() && !id.isNullOrEmpty() && type != "5") -> presenter.loadMessageDetail(id, resourceType, kind)
            type == "5" -> presenter.loadNoticeDetail(id)
            else -> webView.loadUrl(url)
        }
    }

    override fun getTokenResult(success: Boolean, token: String?, msg: String, userload: UserLoginBean?) {
        if (success) {
            showLoadSuccess()
            webView.loadUrl(url + (if (url.contains("?")) "&" else "?") + "token=" + token + "&userId=" + (userload?.userId ?: ""))
        } else {
            showToast(msg, 2)
            showLoadFailed()
        }
    }

    override fun messageDetailResult(success: Boolean, detail: MessageDetail?, msg: String) {
        if (success && detail != null) {
            showLoadSuccess()
            if (title.isNullOrEmpty()) findViewById<TopBar>(AppResources.Ids.topbar).title = detail.title
            webView.loadDataWithBaseURL(BaseApplication.serverUrl, detail.content, "text/html", "utf-8", null)
        } else {
            showToast(msg, 2)
            showLoadFailed()
        }
    }

    override fun requestPay(isShadow: Boolean, info: Pay, title: String) {
        when (info.payType) {
            0 -> WXAPIFactory.createWXAPI(this, BaseApplication.wechatAppId).sendReq(PayReq().apply {
                appId = info.appid; partnerId = info.partnerid; prepayId = info.prepayid; nonceStr = info.noncestr
                timeStamp = info.timestamp; packageValue = "Sign=WXPay"; sign = info.sign
            })
            1 -> AlipayPayHelper(this).pay(info.aliStr)
            3 -> WXAPIFactory.createWXAPI(this, BaseApplication.wechatAppId).sendReq(WXLaunchMiniProgram.Req().apply {
                userName = info.primeId; path = info.path; miniprogramType = if (BaseApplication.debugMode) 2 else 0
            })
        }
    }

    override fun openSweepCode() {
        RxRouter.withApi(CommunityApi::class.java).goToScanCode(this).subscribe({
            if (it.resultCode == 200) webView.loadUrl("javascript:scanResult(${Gson().toJson(it.data?.getStringExtra("content").toString()).replace("%", "\\u0025")})")
        }, {})
    }

    override fun openApplet(appId: String, path: String, appId2: String) {
        WXAPIFactory.createWXAPI(this, BaseApplication.wechatAppId).sendReq(WXLaunchMiniProgram.Req().apply {
            userName = appId; this.path = path; miniprogramType = 0
        })
    }

    override fun share(title: String, url: String, message: String) {
        val dialog = ShareDialog(this, message, title, "", url, object : ShareDialog.OnShareSMSClickListener {
            override fun click() {
                startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("smsto:")).putExtra("sms_body", "$title$url"))
            }
        })
        XPopup.Builder(this).asCustom(dialog).show()
    }

    override fun goToLogin() {
        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(this, 2).subscribe({ if (it.resultCode == 200) load() }, {})
    }

    override fun paySuccess() {
        setResult(200)
        finish()
    }

    override fun goToSelectArea() {
        RxRouter.withApi(MineApi::class.java).goToSelectArea(this).subscribe({ load() }, {})
    }

    override fun jumpUserAddress() {
        RxRouter.withApi(MineApi::class.java).goToAddressList(this).subscribe({}, {})
    }

    override fun webFinish() {
        if (type == "6") setResult(200)
        finish()
    }

    override fun contactsStore(id: String) {
        RxRouter.with(this).host("im").path("chat").putString("username", id).forward()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun closeMvp() {
        unregisterReceiver(payReceiver)
        bridge?.onDestroy()
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {
    }
}
