/*
 * Loads the intent's URL in a WebView under a top bar, launching app links as external intents and
 * loading every other link in place. initView configures the bar, a WebViewClient, a
 * console-logging WebChromeClient and the WebSettings, then calls loadUrl last. The indicator
 * started by loading() is stopped in onPageFinished. parseScheme decides which links leave the
 * WebView, and the back key closes the activity instead of walking back through page history.
 */
package com.dortatia.service.activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.service.AppResources
import com.xiaojinzi.component.support.ParameterSupport

class PayWebViewActivity: BaseActivity(){
    override fun getLayoutId(): Int
        = AppResources.Layouts.activity_pay_webview

    override fun statusWarpView(): View {
        return findViewById<WebView>(AppResources.Ids.webview)
    }


    /**
     * Both extras default to an empty string when missing.
     */
    private val title: String? by lazy {
        ParameterSupport.getString(intent, "title","")
    }

    private val url: String? by lazy {
        ParameterSupport.getString(intent, "url","")
    }


    override fun onLoadRetry() {

    }

    override fun initView() {

        // Started before any page loads; stopLoad in onPageFinished ends it.
        loading()
        // Status bar styling
        ImmersionBar.with(this).statusBarColor(AppResources.Colors.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        title?.let {
            findViewById<TopBar>(AppResources.Ids.topbar).title = it
        }
        findViewById<TopBar>(AppResources.Ids.topbar).setOnTopBarClickListener { v, pos ->
            if (pos == TopBar.Pos.LEFT) { //点击左面
                finish()
            }
        }
        findViewById<WebView>(AppResources.Ids.webview).webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }

            // Fires for every page that finishes, not only the first, so stopLoad also runs after
            // later navigations.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                stopLoad()
            }

            // A null or empty URL returns false, so the WebView loads it itself. Every other URL
            // returns true, meaning this client handles it: app links go to startActivity and the
            // rest are reloaded through view.loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url.isNullOrEmpty()) false
                else {
                    Logger.instance.d(url)
                    if (parseScheme(url)) {
                        try {
                            // parseUri turns an intent: or plain URI into an Intent. Adding
                            // BROWSABLE and clearing component and selector means an explicit
                            // target written in the URI is dropped, and only activities that
                            // accept browsable intents can match. If parsing or launching throws,
                            // the exception is swallowed and the page stays where it is.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            this@PayWebViewActivity.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    } else view?.loadUrl(url)
                    true
                }
            }
        }
        findViewById<WebView>(AppResources.Ids.webview)?.webChromeClient = LogChromeClient()

        findViewById<WebView>(AppResources.Ids.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(AppResources.Ids.webview).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(AppResources.Ids.webview).settings.allowFileAccess = true
        // This is the same settings object the lines above changed. Several values are assigned
        // more than once below, and the last assignment wins: loadWithOverviewMode ends true, and
        // loadsImagesAutomatically ends true on every API level.
        val settings: WebSettings? = findViewById<WebView>(AppResources.Ids.webview)?.settings
        settings?.loadWithOverviewMode = false
        settings?.saveFormData = true
        settings?.setSupportZoom(true)
        settings?.builtInZoomControls = true
        settings?.displayZoomControls = false
        settings?.setAppCacheEnabled(true)
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        // Pages are always fetched from the network rather than from the cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.setAppCacheMaxSize(Long.MAX_VALUE)
        settings?.javaScriptEnabled = true
        settings?.domStorageEnabled = true
        // mixedContentMode only exists from Lollipop onward; compatibility mode lets a secure page
        // load some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<WebView>(AppResources.Ids.webview)?.setHorizontalScrollbarOverlay(false)
        findViewById<WebView>(AppResources.Ids.webview)?.setVerticalScrollbarOverlay(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings?.loadsImagesAutomatically = true
        } else {
            settings?.loadsImagesAutomatically = false
        }
        findViewById<WebView>(AppResources.Ids.webview)?.requestFocusFromTouch()
        settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        settings?.loadsImagesAutomatically = true

        settings?.databaseEnabled = true
        //设置DOM storage API 功能
        settings?.domStorageEnabled = true
        settings?.allowFileAccess = true
        //设置是否允许WebView使用内容URL访问
        settings?.allowContentAccess = true
        // Even with allowFileAccess on, pages loaded from file URLs cannot read other file URLs or
        // other origins.
        settings?.setAllowFileAccessFromFileURLs(false)
        settings?.setAllowUniversalAccessFromFileURLs(false)
        //设置数据库路径
        val databaseDir: String = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath()
        //设置定位的数据库路径
        settings?.setGeolocationEnabled(true)
        // The app-private "database" directory is used as the geolocation database path.
        settings?.setGeolocationDatabasePath(databaseDir)
        settings?.savePassword = false
        // Runs after all settings are applied, so the first page already gets them.
        findViewById<WebView>(AppResources.Ids.webview).loadUrl(url)
        url?.let {
            Logger.instance.d(it)
        }
    }

    /**
     * On key-down, back closes the activity instead of going back in WebView history. Every other
     * key falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action==KeyEvent.ACTION_DOWN){
                finish()
                return true
            }
            return super.onKeyDown(keyCode, event)
    }

    override fun closeMvp() {

    }
    /**
     * Returns true only when the URL contains "platformapi/startapp". The "web-other" branch and
     * the default branch both return false. For example, a URL containing "web-other" stays inside
     * the WebView.
     */
    fun parseScheme(url: String): Boolean {
        return when {
            url.contains("platformapi/startapp") -> {
                true
            }
            url.contains("web-other") -> {
                false
            }
            else -> {
                false
            }
        }
    }

    fun error(code: Int, msg: String) {

    }


    // Logs console messages and their sources
    internal class LogChromeClient : WebChromeClient() {
        /**
         * Logs the message and then the source id as separate lines, and returns the superclass
         * result so the default console handling is unchanged.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.message()?.let {
                Logger.instance.d(it)
            }
            consoleMessage?.sourceId()?.let {
                Logger.instance.d(it)
            }
            return super.onConsoleMessage(consoleMessage)
        }
    }


}
