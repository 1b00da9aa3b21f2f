package com.dortatia.mall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dortatia.common.base.BaseActivity
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.AppApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap

class NewMallActivity : BaseActivity(), LoginView {

    override fun getLayoutId() = MallResource.Layout2.activity_new_mall

    override fun statusWarpView(): View {
        return findViewById(MallResource.Id.webView)
    }

    /**
     * Created lazily on first access, which is the login call at the end of initView; the activity
     * attaches itself as the view, and closeMvp detaches it.
     */
    private val presenter by lazy {
        LoginPresenter().apply {
            attachView(this@NewMallActivity)
        }
    }

    override fun initView() {
        ImmersionBar
                .with(this)
                .statusBarColor(MallResource.Color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        findViewById<WebView>(MallResource.Id.webView).apply {
            settings.javaScriptEnabled = true
        }

        val webSettings: WebSettings = findViewById<WebView>(MallResource.Id.webView).settings
        //允许javaScript执行
        //允许javaScript执行
        webSettings.javaScriptEnabled = true
        // 加上这句话可以使html页面的阻值支持屏幕
        // 加上这句话可以使html页面的阻值支持屏幕
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(false)

        //设置可以访问文件
        //设置可以访问文件
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowContentAccess = true
        // Every page load bypasses the HTTP cache and goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true

        //启用数据库
        //启用数据库
        webSettings.databaseEnabled = true

        //启用数据库
        //启用数据库
        webSettings.databaseEnabled = true
        val dir: String = getDir("database", Context.MODE_PRIVATE).path
        //启用地理定位
        //启用地理定位
        webSettings.setGeolocationEnabled(true)
        //设置定位的数据库路径
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir)
        // 开启 Application Caches 功能
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true)
        val cacheDirPath: String = applicationContext.getDir("cache", Context.MODE_PRIVATE).getPath()
        webSettings.setAppCachePath(cacheDirPath)
        //      允许访问文件
        webSettings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //允许http 和https混合使用
            webSettings.mixedContentMode = 0
        }

        // A custom scheme put in front of payment redirect targets; URLs that start with it are
        // caught by the third branch below and unwrapped.
        var urlPrefix = "wmsdk.n.weimob.com://"

        findViewById<WebView>(MallResource.Id.webView).apply {
            this.webViewClient = object : WebViewClient() {

                //是否允许唤起微信支付
                var redirectAllowed = true

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.e("nosdk===>shouldO ", url.substringBefore("?"))

                    var action = false
                    var nUrl: String = url

                    //判断是否是微信支付的全路径
                    if (TextUtils.isEmpty(url)) {
                        return false
                    }

                    // A payment URL that already carries wmReqModify=1, the marker the next branch
                    // adds, is never loaded: the WebView steps back if it can, and the navigation
                    // is consumed.
                    if (url.startsWith("https://wx.tenpay.com/") && url.contains("wmReqModify=1")) {
                        if (view.canGoBack()) {
                            view.goBack()
                        }

                        return true
                    }


                    //跨域验证
                    if (nUrl.startsWith("https://wx.tenpay.com/") && !nUrl.contains("wmReqModify=1")) {
                        // split always yields at least one element, so domainInfo is the text
                        // before the first '?', or the whole URL if there is none.
                        val urlArr = nUrl.split("?")
                        var domainInfo = ""
                        if (urlArr.isNotEmpty()) {
                            domainInfo = urlArr[0]
                        }

                        val params = UrlParamUtils.parseUrlParams(nUrl, false)

                        val redirect_url = params["redirect_url"]
                        try {
                            //加上重定向url
                            val noSdkScheme = urlPrefix + redirect_url
                            val newRedirectUrl = URLEncoder.encode(noSdkScheme, "utf-8")
                            params["redirect_url"] = newRedirectUrl
                            params["wmReqModify"] = "1" //添加重定向标识
                            //构建新的微信请求地址。 并设置微信的referer
                            val queryString = UrlParamUtils.buildQueryString(params)
                            // An empty query string leaves nUrl as the original URL, which is then
                            // loaded with the header.
                            if (!TextUtils.isEmpty(queryString)) {
                                nUrl = "$domainInfo?$queryString"
                            }


                            val header = HashMap<String, String>()
                            // The Referer is the decoded original redirect target, not the
                            // rewritten scheme URL.
                            val referer = URLDecoder.decode(redirect_url, "utf-8")


                            header["Referer"] = referer
                            view.loadUrl(nUrl, header)
                            action = true
                            redirectAllowed = true

                        } catch (e: Exception) {
                            e.printStackTrace()
                            action = true
                        }
                    }
                    //2、微信唤起支付
                    else if (nUrl.startsWith("weixin://")) {

                        if (!redirectAllowed) {
                            view.goBack()
                            redirectAllowed = true
                            return true
                        }
                        redirectAllowed = false

                        try {
                            val intent: Intent = Intent.parseUri(nUrl, Intent.URI_INTENT_SCHEME);
                            // Assigning flags replaces any flags parsed from the URI with
                            // SINGLE_TOP alone.
                            intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // 清除显式组件，只按 scheme 唤起
                            intent.component = null;
                            intent.selector = null;
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        action = true
                    }

                    //验证 pay.n.weimob.com 的scheme跳转
                    else if (nUrl.startsWith(urlPrefix)) {
                        try {
                            // The prefix holds no percent escapes, so decoding leaves it intact,
                            // and substring(urlPrefix.length) cuts exactly the prefix, leaving the
                            // decoded target.
                            val data = URLDecoder.decode(nUrl, "utf-8")

                            val target = data.substring(urlPrefix.length)
                            // Targets that are not http or https are consumed without loading;
                            // assigning nUrl does not change the value returned.
                            if (isWebUrl(target)) {
                                nUrl = target
                                view.loadUrl(target)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        action = true
                    }

                    return if (action) {
                        action
                    } else {
                        super.shouldOverrideUrlLoading(view, nUrl)
                    }
                }
            }
        }
        // Falls back to an empty area id when no AreaProvider service or area is available.
        presenter.login(ServiceManager.get(AreaProvider::class.java)?.area?.areaId ?: "")
    }

    private fun isWebUrl(url: String): Boolean {
        // Uri.parse gives a null scheme for a relative URL, and Kotlin's nullable equals then
        // returns false, so only http and https, in any letter case, pass.
        val scheme = Uri.parse(url).scheme
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    override fun onLoadRetry() {
        showLoading()
    }

    fun snLoginResult(success: Boolean, ticket: String?, url: String) {
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Walks back through WebView history first; only when none remains does it route to the app's
     * main screen, and the activity is not finished here.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(MallResource.Id.webView).canGoBack()) {
            findViewById<WebView>(MallResource.Id.webView).goBack()
        } else {
            RxRouter
                    .withApi(AppApi::class.java)
                    .goToAppMain(getActivity())
                    .subscribe()
        }
    }

    /**
     * On success the ticket is placed unencoded into the appTicket query parameter of the shop
     * page; on failure the second argument is the error message, and it is toasted only when
     * non-null.
     */
    override fun loginResult(success: Boolean, ticket: String?) {
        if (success) {
            findViewById<WebView>(MallResource.Id.webView).loadUrl("https://shop.example/saas/retail/SHOP_ID/0/shop/index?appTicket=$ticket&appClientId=YOUR_APP_CLIENT_ID")
        } else if (ticket != null) {
            showToast(ticket, 2)
        }
    }


}
