package com.dortatia.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dortatia.common.SnBean;
import com.dortatia.common.base.BaseActivity;
import com.dortatia.common.base.BaseApplication;
import com.dortatia.common.tools.PreferenceStore;
import com.dortatia.common_ui.widget.TopBar;
import com.dortatia.routermodule.AreaBean;
import com.dortatia.routermodule.AreaProvider;
import com.dortatia.routermodule.api.AppApi;
import com.dortatia.routermodule.api.ServiceApi;
import com.xiaojinzi.component.impl.RxRouter;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class WebviewActivity extends BaseActivity implements LoginView {

    private WebView webView;
    private LoginPresenter presenter = new LoginPresenter();
    /**
     * Stays empty unless an AreaProvider supplies an area; the login is sent with whatever this
     * holds.
     */
    private String areaId = "";

    @Override
    public int getLayoutId() {
        return MallResource.Layout2.activity_new_mall;
    }

    @Override
    public View statusWarpView() {
        return webView;
    }

    @Override
    public void onLoadRetry() {
        showLoading();
        presenter.login(areaId);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the activity only when there is none.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    /**
     * 注册供网页调用的 JS 桥接对象
     */
    private void getLoadingPopup() {
        if (webView != null) {
            // Pages see this object under the name WMShopJsCore.
            webView.addJavascriptInterface(new JSBridgeControler(webView), "WMShopJsCore");
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(MallResource.Color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init();
        webView = findViewById(MallResource.Id.webView);
        WebSettings basicSettings = webView.getSettings();
        TopBar topbar = findViewById(MallResource.Id.topbar);
        topbar.setTexts("关闭", TopBar.Pos.LEFT);
        topbar.setTitle("商城");
        topbar.setOnTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view, TopBar.Pos pos) {
                // Close opens the app's main screen through the router instead of only finishing
                // this activity.
                RxRouter.withApi(AppApi.class)
                        .goToAppMain(getActivity())
                        .subscribe();
            }
        });
        basicSettings.setJavaScriptEnabled(true);
        basicSettings.setUseWideViewPort(true);
        basicSettings.setSupportZoom(true);
        basicSettings.setAllowFileAccess(true);
        basicSettings.setAllowContentAccess(true);
        // Pages are fetched from the network rather than from the cache.
        basicSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        basicSettings.setDomStorageEnabled(true);
        basicSettings.setDatabaseEnabled(true);
        basicSettings.setBlockNetworkImage(false);
        // Geolocation permission data is kept in this private app directory.
        String databasePath = this.getDir("database", Context.MODE_PRIVATE).getPath();
        basicSettings.setGeolocationEnabled(true);
        basicSettings.setGeolocationDatabasePath(databasePath);
        // 开启 Application Caches 功能
        basicSettings.setAppCacheEnabled(true);
        basicSettings.setAppCachePath(getApplication().getDir("cache", Context.MODE_PRIVATE).getPath());
        getLoadingPopup();

        AreaProvider provider = ServiceManager.get(AreaProvider.class);
        if (provider != null) {
            AreaBean areaBean = provider.getArea();
            if (areaBean != null) {
                areaId = areaBean.getAreaId();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content runs in compatibility mode; the constant comes from the platform
            // WebSettings class.
            basicSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {

            private boolean intentLaunched = true;
            // This prefix is put in front of the payment redirect, so the return after payment
            // arrives here and is unwrapped in the scheme branch below.
            String scheme = "wmsdk.n.weimob.com://";

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("nosdk===>shouldO ", url);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                boolean flag = false;
                url.startsWith("");

                // A payment URL already marked with wmReqModify=1 is not loaded again; the WebView
                // steps back instead.
                if (url.startsWith("https://wx.tenpay.com/") && url.contains("wmReqModify=1")) {
                    if (view.canGoBack()) view.goBack();
                    return true;
                }
                // Rewrites the payment URL. The raw redirect_url, still undecoded, is prefixed
                // with the scheme and encoded once more. wmReqModify=1 marks the URL as rewritten,
                // and the page is reloaded with a Referer set to the decoded original target.
                if (url.startsWith("https://wx.tenpay.com/") && !url.contains("wmReqModify=1")) {
                    String[] split = url.split("\\?");
                    String baseUrl = "";
                    // baseUrl is everything before the first ?, so the rebuilt query replaces the
                    // original one completely.
                    if (split != null && split.length > 0) baseUrl = split[0];
                    Map<String, String> stringStringMap = UrlParamUtils.parseUrlParams(url, false);
                    String originRedirectUrl = stringStringMap.get("redirect_url");
                    if (stringStringMap != null && originRedirectUrl != null) {
                        try {
                            stringStringMap.put("redirect_url", URLEncoder.encode(scheme + originRedirectUrl, "utf-8"));
                            stringStringMap.put("wmReqModify", "1");
                            String s = UrlParamUtils.buildQueryString(stringStringMap);
                            if (!TextUtils.isEmpty(s))
                                url = baseUrl + "?" + s;
                            Map<String, String> header = new HashMap<>();
                            header.put("Referer", URLDecoder.decode(originRedirectUrl, "utf-8"));
                            view.loadUrl(url, header);
                            intentLaunched = true;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                    // A payment URL without redirect_url falls through to the default handling.
                    flag = originRedirectUrl != null;
                } else if (url.startsWith("weixin://")) {

                    if (!intentLaunched) {
                        view.goBack();
                        intentLaunched = true;
                        return true;
                    }
                    intentLaunched = false;
                    try {
                        // URI_INTENT_SCHEME parsing reads any intent data in the link. Clearing
                        // the component and selector leaves the choice of target to the system's
                        // resolution of the URI. If nothing handles the link, the exception is
                        // printed and the link is still consumed.
                        Intent intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    flag = true;

                } else if (url.startsWith(scheme)) {
                    try {
                        String url2 = URLDecoder.decode(url, "utf-8");
                        url = url2.substring(scheme.length());
                        if (isWebUrl(url)) {
                            view.loadUrl(url);
                        }
                        flag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        flag = true;
                    }
                }
                if (flag)
                    return flag;
                // Every other URL gets the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        // The view is attached before login so the presenter can deliver loginResult to it.
        presenter.attachView(this);
        showLoading();
        presenter.login(areaId);
    }

    @Override
    public void closeMvp() {
        presenter.detachView();

    }

    @Override
    public void loginResult(boolean success, String url) {

        // On success, the URL from the presenter becomes the first page. On failure, the failed
        // state allows retry through onLoadRetry.
        if (success) {
            showLoadSuccess();
            webView.loadUrl(url);
        } else {
            showLoadFailed();
        }

    }


    @Override
    protected void onDestroy() {

        // With a launch count of zero, the main screen is opened before this screen is torn down.
        if (BaseApplication.Companion.getLaunchCount() == 0)
            RxRouter.withApi(AppApi.class)
                    .goToAppMain(getActivity())
                    .subscribe();
        if (webView != null) {
            // Releases the WebView before the activity's own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }

    public void error(int errorNum, String errorMsg) {

    }

    private static boolean isWebUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public void snLoginResult(boolean success, String result, String url) {
        if (success) {
            Gson gson = new Gson();
            SnBean snBean = gson.fromJson(result, SnBean.class);
            if (snBean.getSuccess()) {
                String cipher = snBean.getData().getCipher();
                PreferenceStore.INSTANCE.saveCipher(cipher);
                url = url + "?" + "pjmId=" + cipher + "&" + "appKey=YOUR_APP_KEY";

                RxRouter.withApi(ServiceApi.class)
                        .goToWebView(this, "1", "", url, "", 0, -1)
                        .subscribe();
            }

        }
    }
}
