/*
 * Receives WeChat Open SDK callbacks. onCreate hands the launching intent to an IWXAPI with this
 * activity as handler, and onResp finishes the activity on every outcome, including a null
 * response. Only ERR_OK is reported onward, as a "PaySuccess" broadcast carrying payCode. Failure,
 * cancel and other codes close without notifying anyone.
 */
package com.dortatia.wkcommunity.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "")
        api?.handleIntent(intent, this)
    }

    override fun finish() {
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0)
        super.finish()
    }

    /**
     * Requests from WeChat are ignored, and only responses are acted on.
     */
    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp == null) {
            finish()
        } else {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {// 支付成功
                val it = Intent().apply {
                    action = "PaySuccess"
                    putExtra("payCode", baseResp.errCode)
                }
                // The broadcast names only an action, so any receiver registered for "PaySuccess"
                // gets it, and payCode here always equals ERR_OK.
                sendBroadcast(it)
                finish()
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {// 支付失败
                //-1 支付失败
                finish()
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {// 取消支付
                finish()
            } else {
                finish()

            }

        }
    }
}
