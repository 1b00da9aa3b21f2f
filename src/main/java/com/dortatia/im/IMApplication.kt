/*
 * Application lifecycle hook that, at startup, initialises the customer service caller and
 * registers itself with JMessageClient for events. When a notification click event arrives,
 * onEvent opens the conversation list route through RxRouter, using the application context.
 */
package com.dortatia.im

import android.app.Application
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.NotificationClickEvent
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.Logger
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.impl.RxRouter

class IMApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {

        CustomerServiceCaller.instance.init()
        JMessageClient.registerEventReceiver(this);
        Logger.instance.d("IMApplication")
    }

    override fun onDestroy() {

    }

    fun onEvent(event: NotificationClickEvent) {
        Logger.instance.d("NotificationClickEvent")
        RxRouter.with(BaseApplication.context).url("router://im/conversationList").forward()
    }

}
