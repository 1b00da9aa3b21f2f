/*
 * Takes the WeChat pay result handed over in the launch intent and, on success, broadcasts it
 * inside the app. onCreate creates the API object and calls handleIntent with this activity as the
 * event handler, which routes the response to onResp. The result is logged, a zero error code
 * triggers the PaySuccess broadcast, and the activity finishes in every case.
 */
package com.dortatia.jygcommunity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dortatia.common.tools.Logger

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "")
        wxApi?.handleIntent(intent, this)

    }

    /**
     * The logged marker records each close, and the zero animations make the screen vanish without
     * a transition.
     */
    override fun finish() {
        Logger.instance.error("finish")
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onReq(req: BaseReq?) {}


    override fun onResp(resp: BaseResp?) {
        resp?.errStr?.let { Logger.instance.error(it) }
        resp?.errCode?.let { Logger.instance.error(it) }
        // A null response carries no result, so the screen just closes without broadcasting.
        if (resp == null) finish()
        else if (resp.errCode == 0) {
            //微信支付回调
            val localIntent = Intent()
            localIntent.action = "PaySuccess"
            localIntent.setPackage(packageName)
            // payCode is always 0 here, because this branch runs only when errCode is zero.
            localIntent.putExtra("payCode", resp.errCode)
            sendBroadcast(localIntent)
            finish()
        } else if (resp.errCode == -1) {
            finish()
        } else if (resp.errCode == -2) {
            finish()
        } else {
            finish()
        }
    }

}
