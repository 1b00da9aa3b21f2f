/*
 * Shows one community activity's details, fetched by the id passed in the intent, and lets the
 * user sign up for it. initView configures two WebViews, sets up the status bar and top bar, shows
 * the loading state and asks ActivePresenter for the detail. The presenter answers through
 * activeDetaiLResult, which fills the header views, toggles the sign-up controls and loads two
 * HTML bodies after resizeImages rewrites their img tags. The submit button opens
 * ActiveApplyDialog, whose onSubmit sends the form to the presenter, and applyResult reports the
 * outcome. onLoadRetry repeats the same request, and closeMvp detaches the presenter.
 */
package com.dortatia.community.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.loadUrlCropped
import com.dortatia.common_ui.widget.LollipopFixedWebView
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.dortatia.community.dialog.ActiveApplyDialog
import com.dortatia.community.dialog.ApplySuccessDialog
import com.dortatia.community.module.ActiveDetail
import com.dortatia.community.presenter.ActivePresenter
import com.dortatia.community.view.ActiveDetailView
import com.xiaojinzi.component.support.ParameterSupport
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ActiveDetailActivity :BaseActivity() ,ActiveDetailView{

    /**
     * Created on first use and attached to this activity at that moment, so the presenter's
     * answers arrive in activeDetaiLResult and applyResult until closeMvp detaches it.
     */
    private val presenter: ActivePresenter by lazy { ActivePresenter().apply { attachView(this@ActiveDetailActivity) } }
    /**
     * Read once from the launching intent's "id" extra; it is null when the caller did not pass
     * one.
     */
    private val activeId: String? by lazy { ParameterSupport.getString(intent, "id") }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_active_detail
    }

    override fun statusWarpView(): View? {
        return findViewById(AppResources.Id.sv)
    }

    override fun onLoadRetry() {
        showLoading()
        // Repeats the initial request. A null id becomes the string "null" through toString(), so
        // the presenter always receives a non-null argument.
        presenter.loadActiveDetail(activeId.toString())

    }

    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    override fun initView() {
        // Where a setting below is written twice, the later call is the one in effect; for
        // example, loadWithOverviewMode ends up true and images load automatically on every SDK
        // level.
        val mWebSettings = findViewById<LollipopFixedWebView>(AppResources.Id.forum_context)?.settings
        mWebSettings?.loadWithOverviewMode = false
        mWebSettings?.saveFormData = true
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.builtInZoomControls = true
        mWebSettings?.displayZoomControls = false
        mWebSettings?.setAppCacheEnabled(true)
        mWebSettings?.useWideViewPort = true
        mWebSettings?.loadWithOverviewMode = true
        mWebSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        mWebSettings?.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        mWebSettings?.setJavaScriptEnabled(true)
        mWebSettings?.setDomStorageEnabled(true)
        mWebSettings?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings?.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        mWebSettings?.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        findViewById<LollipopFixedWebView>(AppResources.Id.forum_context)?.requestFocusFromTouch()
        mWebSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebSettings?.setLoadsImagesAutomatically(true)
        mWebSettings?.setDatabaseEnabled(true)
        mWebSettings?.setDomStorageEnabled(true)
        mWebSettings?.setAllowFileAccess(false)
        mWebSettings?.setAllowContentAccess(true)
        mWebSettings?.setAllowFileAccessFromFileURLs(false)
        mWebSettings?.setAllowUniversalAccessFromFileURLs(false)
        // Private app directory named "database", created by getDir if absent, whose path becomes
        // the geolocation database location.
        val dir = this.applicationContext.getDir("database", Context.MODE_PRIVATE).path
        //启用地理定位
        mWebSettings?.setGeolocationEnabled(true)
        //设置定位的数据库路径
        mWebSettings?.setGeolocationDatabasePath(dir)
        mWebSettings?.setSavePassword(false)
        // Overrides the earlier useWideViewPort = true, so this WebView ends with wide viewport
        // off while loadWithOverviewMode stays true.
        findViewById<LollipopFixedWebView>(AppResources.Id.forum_context).settings.useWideViewPort = false


        // The second WebView, which later receives info.detailsPage, gets the same configuration
        // as the first, including the final wide-viewport override.
        val mWebSettings1 = findViewById<LollipopFixedWebView>(AppResources.Id.forum_context2)?.settings
        mWebSettings1?.loadWithOverviewMode = false
        mWebSettings1?.saveFormData = true
        mWebSettings1?.setSupportZoom(true)
        mWebSettings1?.builtInZoomControls = true
        mWebSettings1?.displayZoomControls = false
        mWebSettings1?.setAppCacheEnabled(true)
        mWebSettings1?.useWideViewPort = true
        mWebSettings1?.loadWithOverviewMode = true
        mWebSettings1?.cacheMode = WebSettings.LOAD_DEFAULT
        mWebSettings1?.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        mWebSettings1?.setJavaScriptEnabled(true)
        mWebSettings1?.setDomStorageEnabled(true)
        mWebSettings1?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings1?.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        mWebSettings1?.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        findViewById<LollipopFixedWebView>(AppResources.Id.forum_context2)?.requestFocusFromTouch()
        mWebSettings1?.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebSettings1?.setLoadsImagesAutomatically(true)
        mWebSettings1?.setDatabaseEnabled(true)
        mWebSettings1?.setDomStorageEnabled(true)
        mWebSettings1?.setAllowFileAccess(false)
        mWebSettings1?.setAllowContentAccess(true)
        mWebSettings1?.setAllowFileAccessFromFileURLs(false)
        mWebSettings1?.setAllowUniversalAccessFromFileURLs(false)
        val dir1 = this.applicationContext.getDir("database", Context.MODE_PRIVATE).path
        //启用地理定位
        mWebSettings1?.setGeolocationEnabled(true)
        //设置定位的数据库路径
        mWebSettings1?.setGeolocationDatabasePath(dir1)
        mWebSettings1?.setSavePassword(false)
        findViewById<LollipopFixedWebView>(AppResources.Id.forum_context2).settings.useWideViewPort = false


        ImmersionBar.with(this)
            .statusBarColor(AppResources.Color2.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true).init()

        // The loading state is shown before the request, so the page stays covered until
        // activeDetaiLResult calls showLoadSuccess or showLoadFailed.
        showLoading()
        findViewById<TopBar>(AppResources.Id.topbar).setTitle("活动详情")
        // Only the left position closes the screen; taps on other positions are ignored.
        findViewById<TopBar>(AppResources.Id.topbar).setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        presenter.loadActiveDetail(activeId.toString())
        val btn_submit=findViewById<Button>(AppResources.Id.btn_submit)
        // The dialog is built anew on every tap, so no form input carries over between openings.
        ViewClickUtils.setOnClick(btn_submit) {
            //弹活动报名
            XPopup.Builder(getActivity()).asCustom(
                    ActiveApplyDialog(
                        getActivity(),
                        object : ActiveApplyDialog.OnApplyListener {
                            override fun onSubmit(
                                name: String,
                                cacyaty: Int,
                                num: String,
                                phone: String
                            ) {
                                // Without an id, the form is dropped and no request is made, so
                                // applyResult is never reached from this path.
                                activeId?.let {
                                    presenter.submitActiveApply(name, cacyaty, num, phone, it)
                                }

                            }

                        })).show()

        }

    }

    //找到 img 标签，并把宽高设为 auto
    private fun resizeImages(html: String?): String? {
        // Null content passes through as null, which makes the ?.let in activeDetaiLResult skip
        // loading that WebView.
        if (html == null) return null
        // Jsoup wraps a fragment in html, head and body elements, so the returned string is a full
        // document even when the input was a bare snippet.
        val doc: Document = Jsoup.parse(html)
        val elements = doc.getElementsByTag("img")
        for (element in elements) {
            // Each img gets width and height attribute values of "auto", replacing fixed numbers
            // such as width="800"; inline style sizes are left untouched.
            element.attr("width", "auto")
                .attr("height", "auto")
        }
        return doc.toString()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun activeDetaiLResult(
        data: Boolean,
        info: ActiveDetail?,
        msg: String
    ) {
        // On failure only the failure state is shown; msg is not displayed here.
        if (data) {
            showLoadSuccess()
            info?.apply {
                         loadUrlCropped(getActivity(),
                             findViewById<ImageView>(AppResources.Id.iv),info.imagePath)
                         findViewById<TextView>(AppResources.Id.tv_title).text=title
                         findViewById<TextView>(AppResources.Id.tv_info).text=actDescribe
                          // The sign-up fields appear only when isNeedSignUp is exactly the string
                          // "1". Any other value, including null, hides both the registration time
                          // and the submit button.
                          if(isNeedSignUp=="1"){
                              findViewById<TextView>(AppResources.Id.time1).visibility=View.VISIBLE
                              findViewById<Button>(AppResources.Id.btn_submit).visibility=View.VISIBLE
                              // Shows the registration window as its start and end joined by 至; a
                              // null time prints as "null" through the string template.
                              findViewById<TextView>(AppResources.Id.time1).text="报名时间: $regBeginTime"+"至"+regEndTime

                          }else{
                              findViewById<TextView>(AppResources.Id.time1).visibility=View.GONE
                              findViewById<Button>(AppResources.Id.btn_submit).visibility=View.GONE

                          }
                          findViewById<TextView>(AppResources.Id.tv_time2).text="开始时间: $beginTime"+"至$endTime"
            }
            resizeImages(info?.content)?.let {
                // With a null base URL, relative links and image paths in the HTML have no page
                // origin to resolve against, so only absolute URLs load.
                findViewById<LollipopFixedWebView>(AppResources.Id.forum_context).loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
            resizeImages(info?.detailsPage)?.let {
                findViewById<LollipopFixedWebView>(AppResources.Id.forum_context2).loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }


        } else {
            showLoadFailed()
        }

    }

    /**
     * A successful sign-up opens the success dialog; otherwise the server message is shown as a
     * toast.
     */
    override fun applyResult(data: Boolean, msg: String) {
        if (data){
            XPopup.Builder(getActivity())
                .asCustom(ApplySuccessDialog(getActivity())).show()
        }else{
            showToast(msg.toString(), 2)
        }

    }

    override fun error(retryCode: Int, msg: String) {

    }


}
