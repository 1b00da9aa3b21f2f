/*
 * One-shot setup: configures the video SDK, prepares the call API client, then fetches an access
 * token and hands it to the SDK asynchronously.
 */
package com.dortatia.call

import android.app.Application

import com.dortatia.common.net.CallbackObserver
import com.videogo.openapi.EZOpenSDK
import com.dortatia.call.caller.CallCaller
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.tools.Logger

object SdkInitializer {


    fun init(app: Application) {
        Logger.instance.d("CallApplication")
        val APP_KEY = "YOUR_OBLATIX_APP_KEY"
        EZOpenSDK.showSDKLog(false)
        // 启动p2p
        EZOpenSDK.enableP2P(true)
        // 初始化开放平台sdk
        EZOpenSDK.initLib(app, APP_KEY)

        // Must run before the api property is read on the next line.
        CallCaller.init()
        val observable = CallCaller.api.getAccessToken()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // The token is only set once the response arrives and passes validateToMain, so early SDK
        // calls run without it.
        observer.onNext {
            EZOpenSDK.getInstance().setAccessToken(it)
        }
        // On failure the SDK stays initialized with no token, and only a log line records it.
        observer.onError {
            Logger.instance.d("CallApplication getAccessToken failed, access token not set")
        }
        observable.subscribe(observer)
        observer.start()
    }
}
