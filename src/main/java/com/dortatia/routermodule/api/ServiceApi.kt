package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Completable
import io.reactivex.Single

/**
 * 跳转服务
 *
 * 所有跳转相关的接口放这里就行了
 */
interface ServiceApi {
    /**
     * 跳转到WebView页面（根据指定参数），支付 分享
     *  @param title 定制标题 null为自动获取webView标题
     *  @param type string-》类型  music音乐类型
     */
    fun goToWebView(
        context: Context,
        url: String,
        title: String?,
        type: String,
        extra: String = "",
        width: Int = -1,
        height: Int = -1,
    ): Completable

    /**
     * 跳转到WebView页面（根据指定参数），支付 分享 (自动填充成红色主题)
     *  @param title 定制标题 null为自动获取webView标题
     */
    fun goToWebViewF(
        context: Context,
        url: String,
        title: String?,
    ): Completable

    /**
     * 跳转到H5，获取WebView的返回值
     */
    fun goToWebViewForResult(
        context: Context,
        url: String,
        title: String?,
        type: String,
        extra: String = "",
        width: Int = -1,
        height: Int = -1,
    ): Single<ActivityResult>

    /**
     * 跳转到H5支付，自定义处理URL，切换颜色主题
     */
    fun goToWebViewPay(context: Context, url: String, mainColor: String?): Completable

    /**
     * 跳转到机构地图
     */
    fun goToGDitem(context: Context, id: String, type: String): Completable
}
