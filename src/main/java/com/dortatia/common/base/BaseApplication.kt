/*
 * Records the running Application in onCreate and serves it, the debug flag and the manifest
 * meta-data values through static members that Java callers reach without an instance. Every
 * static accessor of the application reads app, which is lateinit, so calling one before onCreate
 * has run throws.
 */
package com.dortatia.common.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.widget.Toast
import com.billy.android.loading.Gloading
import com.dortatia.common.StatusViewFactory

/**
 * The app's base Application: holds the application context and the app-wide settings.
 * serverUrl comes from one setting, the system property "wkcommunity.serverUrl".
 */
open class BaseApplication : Application() {

    val isDebugMode: Boolean get() = debugMode

    override fun onCreate() {
        super.onCreate()
        app = this
        // True when the package is built debuggable, that is when the FLAG_DEBUGGABLE bit of the
        // flags is set.
        debugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val meta = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // Null meta-data, or a missing key, leaves the value as an empty string.
        wechatAppId = meta?.getString("WECHAT_APPID") ?: ""
        appKey = meta?.getString("JPUSH_APPKEY") ?: ""
        // BaseLoadFragment's status views come from the default loader
        Gloading.initDefault(StatusViewFactory())
    }

    companion object {
        private lateinit var app: BaseApplication

        /**
         * The property is read again on each access, so changing it later changes every URL built
         * from it.
         */
        @JvmStatic
        val serverUrl: String get() = System.getProperty("wkcommunity.serverUrl", "http://127.0.0.1:8686/")!!

        /**
         * The server URL with "shop/" appended as it is.
         */
        @JvmStatic
        val shopUrl: String get() = serverUrl + "shop/"

        val SHOP_URL: String get() = shopUrl

        @JvmStatic
        var debugMode = false

        @JvmStatic
        var launchCount = 0

        @JvmStatic
        var wechatAppId = ""

        var appTag = ""
            private set

        private var appKey = ""

        /**
         * JvmName keeps this getter from clashing on the JVM with getContext() declared below.
         */
        @get:JvmName("context")
        val context: Context get() = app

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun getInstance(): BaseApplication = app

        @JvmStatic
        fun instance(): BaseApplication = app

        @JvmStatic
        fun getAppKey(): String = appKey

        @JvmStatic
        fun setAppTag(tag: String) {
            appTag = tag
        }

        @JvmStatic
        fun showContent(content: String?) {
            Toast.makeText(app, content, Toast.LENGTH_LONG).show()
        }
    }
}
