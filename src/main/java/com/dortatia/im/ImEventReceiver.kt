/*
 * Registers itself as a JMessage event receiver when constructed and keeps the given context. Its
 * notification click handler only writes a log line.
 */
package com.dortatia.im

import android.content.Context
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.NotificationClickEvent
import com.dortatia.common.tools.Logger

class ImEventReceiver(context: Context) {


    private var context: Context
    init {
      JMessageClient.registerEventReceiver(this)
      this.context=context
    }




    fun onEvent(event: NotificationClickEvent) {
        Logger.instance.d("onEvent")

    }



}
