/*
 * Declares the native actions that the JavaScript bridge forwards page requests to, such as
 * paying, scanning, sharing, logging in and closing the page.
 */
package com.dortatia.service

/**
 * 处理与H5交互回调
 */
interface WebViewIntentListener {
    /**
     * 请求支付
     * @param info 支付信息
     */
    fun requestPay(isShadow: Boolean, info: Pay, title: String)

    /**
     * 打开扫码页面
     */
    fun openSweepCode()

    /**
     * 打开小程序
     */

    fun openApplet(appId: String, path: String, appId2: String)

    /**
     * 分享
     */
    fun share(title: String, url: String, message: String)

    /**
     * 登入
     */
    fun goToLogin()

    /**
     * 支付成功
     */
    fun paySuccess()

    /**
     * 跳转选择小区
     */
    fun goToSelectArea()

    /**
     * 跳转地址管理页面
     */
    fun jumpUserAddress()

    /**
     * 关闭当前页面
     */
    fun webFinish()

    /**
     * Receives the id string from the page's contactsStore call unchanged.
     */
    fun contactsStore(id: String)
}
