/*
 * Handles JPush callbacks: custom messages and in-app clicks are only logged, while notification
 * arrival and opening parse the notification extras as JSON to decide what to launch. A non-empty
 * "loginout" value takes precedence. When it is empty, a "deviceSerial" key opens LiveActivity,
 * and on opening a "cid" or "type" key can pick the complaint or web screen instead. Arrival acts
 * without a tap: with a device serial it opens LiveActivity and clears the notification, and for
 * loginout "1" it drops the JPush tags and alias and logs out. Every launch except the login
 * screen on opening is sent through a PendingIntent with request code 0.
 */
package com.dortatia.wkcommunity.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.dortatia.call.activity.LiveActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.Logger
import com.dortatia.community.activity.ComplaintsDetailActivity
import com.dortatia.login.activity.LoginByPhoneActivity
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.service.activity.WebViewActivity
import com.xiaojinzi.component.impl.service.ServiceManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Intents are always built from BaseApplication.getContext(), never from the context passed to a
 * callback.
 */
class XReceiver : JPushMessageReceiver() {
    /**
     * Custom, non-notification messages are only logged and never launch anything.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        customMessage?.run { Logger.instance.debug(this) }
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notificationMessage)
        notificationMessage?.run { Logger.instance.debug(this) }
        // Nothing happens when the extras are null or empty, and the extras string must hold a
        // JSON object for any key to be read.
        notificationMessage?.notificationExtras?.let {
            if (it.isNotEmpty()) {
                var loginout = ""
                try {
                    // A missing "loginout" key throws JSONException, which is swallowed. loginout
                    // then stays empty, so the device-serial branch below runs.
                    loginout = JSONObject(notificationMessage.notificationExtras).getString("loginout")
                } catch (E: JSONException) {
                }
                // Only an empty loginout reaches the device check, and the extras are parsed a
                // second time here.
                if (TextUtils.isEmpty(loginout)) {
                    JSONObject(notificationMessage?.notificationExtras).let {
                        var deviceSerial = ""
                        try {
                            deviceSerial = it.getString("deviceSerial")
                        } catch (e: JSONException) {
                        }
                        // A non-empty deviceSerial opens LiveActivity as soon as the notification
                        // arrives, before any tap. For example, extras
                        // {"deviceSerial":"A1","deviceName":"Door","url":"u"} open it with serial
                        // A1 and name Door.
                        if (!TextUtils.isEmpty(deviceSerial)) {
                            // url and deviceName are read with getString, so a payload carrying
                            // deviceSerial must also carry both keys, or JSONException leaves this
                            // method.
                            val url = it.getString("url")
                            val deviceName = it.getString("deviceName")
                            val intent = Intent(BaseApplication.getContext(), LiveActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("deviceSerial", deviceSerial)
                                putExtra("deviceName", deviceName)
                            }
                            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated pushes reuse
                            // one PendingIntent and overwrite its extras with the latest serial
                            // and name. FLAG_IMMUTABLE keeps send from changing that intent.
                            val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            try {
                                pendingIntent.send()
                                // The notification is removed by its id only after send succeeds.
                                // On CanceledException it stays in the tray.
                                notificationMessage?.run {
                                    JPushInterface.clearNotificationById(BaseApplication.getContext(), notificationId)
                                }
                            } catch (e: PendingIntent.CanceledException) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
                // This check runs separately from the empty case above. Only the exact value "1"
                // logs out, and any other non-empty value does nothing.
                if (loginout == "1") {
                    var pushContent: String? = null
                    // The notification text is captured for the fallback below, which shows it
                    // when launchCount is not positive.
                    notificationMessage?.run {
                        pushContent = notificationContent
                    }
                    // The JPush tags and alias are cleared first. Then the registered
                    // LoginStateProvider is asked to log out, and if ServiceManager returns no
                    // provider, that call is skipped.
                    JPushInterface.cleanTags(BaseApplication.getContext(), 223)
                    JPushInterface.deleteAlias(BaseApplication.getContext(), 224)
                    ServiceManager.get(LoginStateProvider::class.java)?.loginOut()
                    // A positive launchCount opens the phone-login screen with type 2. Otherwise
                    // the notification text, if any, goes to BaseApplication.showContent.
                    if (BaseApplication.launchCount > 0) {
                        Logger.instance.debug(BaseApplication.launchCount)
                        val intent = Intent(BaseApplication.getContext(), LoginByPhoneActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("type", 2)
                        }
                        val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        try {
                            pendingIntent.send()
                        } catch (e: PendingIntent.CanceledException) {
                            e.printStackTrace()
                        }
                    } else if (pushContent != null) {
                        BaseApplication.showContent(pushContent)
                    }
                }
            }
        }
    }

    /**
     * Only logs the click. toString on a null message yields "null" instead of throwing.
     */
    override fun onInAppMessageClick(context: Context?, notificationMessage: NotificationMessage?) {
        super.onInAppMessageClick(context, notificationMessage)
        Logger.instance.debug(notificationMessage.toString())
    }

    /**
     * Runs when the user taps a notification. Unlike arrival, it never clears the notification,
     * the JPush tags or the alias, and never calls loginOut.
     */
    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
        Logger.instance.debug(notificationMessage.toString())
        notificationMessage?.notificationExtras?.let {
            if (it.isNotEmpty()) {
                var loginout = ""
                try {
                    loginout = JSONObject(notificationMessage?.notificationExtras).getString("loginout")
                } catch (E: JSONException) {
                }
                if (TextUtils.isEmpty(loginout)) {
                    JSONObject(notificationMessage?.notificationExtras).let {
                        var deviceSerial = ""
                        var type = ""
                        var url = ""
                        var id = ""
                        var cid = ""
                        // cid, type, url and id are read only when deviceSerial is missing. Any of
                        // those four keys that is absent reads as empty.
                        try {
                            deviceSerial = it.getString("deviceSerial")
                        } catch (e: JSONException) {
                            cid = it.optString("cid")
                            type = it.optString("type")
                            url = it.optString("url")
                            id = it.optString("id")
                        }
                        // The first non-empty key wins, in the order deviceSerial, cid, type. For
                        // example, {"cid":"7","type":"2","url":"u"} opens ComplaintsDetailActivity
                        // with cid 7 and ignores the url. A deviceSerial key that is present but
                        // empty leaves the other keys unread, so nothing opens.
                        if (!TextUtils.isEmpty(deviceSerial)) {
                            val deviceName = it.getString("deviceName")
                            val intent = Intent(BaseApplication.getContext(), LiveActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("deviceSerial", deviceSerial)
                                putExtra("deviceName", deviceName)
                            }
                            val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            try {
                                pendingIntent.send()
                            } catch (e: PendingIntent.CanceledException) {
                                e.printStackTrace()
                            }
                        } else if (!TextUtils.isEmpty(cid)) {
                            val intent = Intent(BaseApplication.getContext(), ComplaintsDetailActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                putExtra("cid", cid)
                            }
                            val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            try {
                                pendingIntent.send()
                            } catch (e: PendingIntent.CanceledException) {
                                e.printStackTrace()
                            }
                        } else if (!TextUtils.isEmpty(type)) {
                            // Only types "2" and "4" open a screen. Any other value, a missing url
                            // for "2" or a missing id for "4" does nothing.
                            when (type) {
                                "2" -> {
                                    if (!TextUtils.isEmpty(url)) {
                                        // Type 2 hands WebViewActivity both the type and the url.
                                        val intent = Intent(BaseApplication.getContext(), WebViewActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            putExtra("type", type)
                                            putExtra("url", url)
                                        }
                                        val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                        try {
                                            pendingIntent.send()
                                        } catch (e: PendingIntent.CanceledException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                "4" -> {
                                    if (!TextUtils.isEmpty(id)) {
                                        // Type 4 hands WebViewActivity only the id, with no type
                                        // or url extra.
                                        val intent = Intent(BaseApplication.getContext(), WebViewActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            putExtra("id", id)
                                        }
                                        val pendingIntent = PendingIntent.getActivity(BaseApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                        try {
                                            pendingIntent.send()
                                        } catch (e: PendingIntent.CanceledException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else if (loginout == "1") {
                    // On opening, loginout "1" starts the login screen directly with startActivity
                    // and no type extra, unlike the type 2 PendingIntent used on arrival. Other
                    // non-empty values do nothing.
                    val intent = Intent(BaseApplication.getContext(), LoginByPhoneActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    BaseApplication.getContext().startActivity(intent)
                }
            }
        }
    }
}
