/*
 * Sends the user to a destination picked by a string type code and can also report the click to
 * the server. The destination is a web view opened with one of two ids, a router URL, or a WeChat
 * mini program. The click report is separate from the type code: it runs whenever appId is
 * non-empty and a logged-in user id is stored. The companion keeps no state of its own; it reads
 * the user and area from PreferenceStore and the WeChat app id and debug flag from
 * BaseApplication.
 */
package com.dortatia.common

import android.content.Context
import android.text.TextUtils

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.FileCaller
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter

import com.dortatia.common.net.CallbackObserver

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class ActionRouter {
    companion object {
        fun route(
            type: String?,
            userName: String?,
            path: String?,
            id2: String?,
            id1: String?,
            title: String?,
            url: String?,
            appId: String?,
            context: Context,
            appType: Int?
        ) {
            // A null or unmatched type opens nothing, but the click report below still runs.
            when (type) {
                "1" -> {
                    if (id1 != null) {
                        // An empty string goes as the second argument. Type 1 uses id1; nothing
                        // opens when id1 is null.
                        RxRouter.withApi(ServiceApi::class.java).goToWebView(context, "", title, id1)
                            .subscribe()
                    }
                }
                "2" -> {
                    // Same as type 1, but keyed by id2.
                    if (id2 != null) {
                        RxRouter.withApi(ServiceApi::class.java).goToWebView(context, "", title, id2)
                            .subscribe()
                    }
                }
                "3" -> {
                    // The URL is handed straight to the router; a null url skips navigation only.
                    if (url != null) {
                        RxRouter.with(context)
                            .url(url)
                            .forward()
                    }
                }
                "4" -> {
                    // A new WeChat API instance is made on each call, bound to the app id from
                    // BaseApplication.
                    val iwxapi: IWXAPI =
                        WXAPIFactory.createWXAPI(context, BaseApplication.wechatAppId)
                    //小程序
                    val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                    // userName and path pass through unchecked and may be null.
                    req.userName = userName
                    req.path = path
                    if (BaseApplication.debugMode) {
                        req.miniprogramType = 0
                    } else {
                        //正式版本
                        req.miniprogramType = 0
                    }
                    //拉起小程序页面
                    iwxapi.sendReq(req)
                }
            }
            // TextUtils.isEmpty treats both null and "" as empty, so either one skips the report.
            if (!TextUtils.isEmpty(appId)) {
                val json = JSONObject()
                val bean: UserLoginBean? = PreferenceStore.profileName
                // Without a stored user id the method returns quietly and sends no report.
                if (bean?.userId == null) return
                val bean1: AreaBean? = PreferenceStore.areaBean
                // When no area is stored this puts null, and org.json removes the key, so areaId
                // is left out. A null appType is left out in the same way.
                json.put("areaId", bean1?.areaId)
                json.put("userId", bean.userId)
                json.put("sign", bean.tokenId)
                json.put("appId", appId)
                json.put("appType", appType)
                // The report always sends type as the string "0", not the routing type.
                json.put("type", "0")
                val str = json.toString()
                val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str)
                val observer = CallbackObserver<Any?>()
                // The response passes through BaseResponseRx.validateToMain() before it reaches
                // the observer.
                FileCaller.api.click(body)
                    .compose(BaseResponseRx.validateToMain())
                    .subscribe(observer)
                observer.start()
            }
        }
    }
}
