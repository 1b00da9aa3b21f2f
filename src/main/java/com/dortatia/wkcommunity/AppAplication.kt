/*
 * Sets up app-wide services when the process starts: the component router and its module list, the
 * push SDK according to a stored flag, an activity lifecycle tracker, the default pull-to-refresh
 * header and footer, and finally UserApiCaller.init(). All of this runs in onCreate after
 * super.onCreate(), with the router initialised before modules are checked and registered.
 * ForegroundTracker keeps launchCount in step with activity starts and stops. It also sends a
 * login intent on every start while appTag is not empty.
 */
package com.dortatia.wkcommunity

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dortatia.common.base.BaseApplication
import com.dortatia.login.activity.LoginByPhoneActivity
import com.dortatia.mine.api.UserApiCaller
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xiaojinzi.component.impl.application.ModuleManager
import com.xiaojinzi.component.support.RxErrorIgnoreUtil

class AppAplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // With autoRegisterModule(false), modules are not discovered automatically, which is why
        // they are registered by name below. The repeat-check interceptor uses a window of 1000
        // ms.
        Component.init(AppConfig.ENABLED,
            Config
                .with(this)
                .defaultScheme("router")
                .useRouteRepeatCheckInterceptor(true)
                .routeRepeatCheckDuration(1000L)
                .tipWhenUseApplication(false)
                .optimizeInit(false)
                .autoRegisterModule(false)
                .build())
        RxErrorIgnoreUtil.ignoreError()

        if (AppConfig.ENABLED) { // 如果是调试模式
            // 检测错误配置
            ModuleManager.getInstance().check()
        }
        // Because auto registration is off, a module left out of this list is not registered with
        // the router.
        ModuleManager.getInstance()
            .registerArr("app",
                "login",
                "community",
                "mine",
                "service",
                "door",
                "com",
                "mall",
                "social",
                "message",
                "im",
                "call")

        //set debug, release环境
        JPushInterface.setDebugMode(isDebugMode)
        //获取第一次进入的sp
        val sp = getSharedPreferences("first", Context.MODE_PRIVATE)
        //获取sp对应的值
        val result = sp.getInt("first", 0)
        // getInt returns 0 when the key is absent. On a fresh install the push SDK therefore stays
        // unauthorised and JPushInterface.init is not called; only a stored value of 1 enables it.
        if (result == 1) {
            //将协议设置为true
            JCollectionAuth.setAuth(context, true)
            //关闭自启动
            JCollectionAuth.enableAutoWakeup(context, false)
            JPushInterface.init(context)
        } else {
            //将全局的协议设置为false
            JCollectionAuth.setAuth(context, false)
        }

        registerActivityLifecycleCallbacks(ForegroundTracker())

        // These are static defaults, so refresh layouts created after this point get a
        // ClassicsHeader and a ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(context, layout)
        }
        UserApiCaller.init()
    }

    //设置统一的头部
    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return ClassicsHeader(context)
    }

    //设置统一的Footer
    private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // The layout argument is unused in both factories; only the footer's drawable size is
        // changed here.
        return ClassicsFooter(context).setDrawableSize(20f)
    }

    // 记录前台Activity的数量
    class ForegroundTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
            // The count rises before the appTag check. While appTag stays non-empty, every
            // activity start, including the login screen's own, sends the login intent again.
            launchCount++
            if (appTag != "") {
                val pendingIntent: PendingIntent
                val loginIntent = Intent(context, LoginByPhoneActivity::class.java)
                loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                loginIntent.putExtra("type", 2)
                pendingIntent = PendingIntent.getActivity(context, 0, loginIntent, 0)
                try {
                    // A cancelled PendingIntent is only logged, so the activity start continues
                    // normally.
                    pendingIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
            // Paired with the increment in onActivityStarted, launchCount is above zero while any
            // activity is between start and stop.
            launchCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

    }

}
