/*
 * Receives callbacks from the WeChat Open SDK. Both onCreate and onNewIntent build an IWXAPI with
 * the application's WeChat app id and pass the launching intent to handleIntent, which calls back
 * onReq or onResp. onResp turns a mini-program launch result into a PaySuccess broadcast with a
 * payCode and a toast. It turns a successful auth result into an AUTH broadcast, limited to this
 * app, that carries the auth code. Each of the three handled response types then closes the
 * activity, and finish suppresses the exit animation so the pass through this screen is not
 * visible.
 */
package com.dortatia.jygcommunity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortatia.common.base.BaseApplication;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api = WXAPIFactory.createWXAPI(this, BaseApplication.Companion.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void finish() {
        // Zero resource ids turn off both the enter and exit animations for the close.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BaseApplication.Companion.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("onResp1", "" + baseResp.getType());
        // 19: 拉起小程序的返回
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            Log.e("onResp", String.valueOf(extraData));
            // extMsg is the string the mini program returned. "1" maps to payCode 0 and "0" maps
            // to payCode 2. Any other value, including null, sends no broadcast but still
            // finishes.
            if ("1".equals(extraData)) {
                Intent intent2 = new Intent();
                intent2.setAction("PaySuccess");
                intent2.putExtra("payCode", 0);
                sendBroadcast(intent2);
                Toast.makeText(WXEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if ("0".equals(extraData)) {
                Intent intent2 = new Intent();
                // Failure reuses the PaySuccess action, so receivers tell the outcomes apart only
                // by payCode.
                intent2.setAction("PaySuccess");
                intent2.putExtra("payCode", 2);
                sendBroadcast(intent2);
                Toast.makeText(WXEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            finish();
        } else if (baseResp.getType() == 1) {
            // Only ERR_OK carries a usable code. A cancelled or denied auth closes the screen
            // without a broadcast.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp loginResp = (SendAuth.Resp) baseResp;
                Intent intent2 = new Intent();
                intent2.setAction("AUTH");
                // setPackage restricts delivery to receivers inside this app's package.
                intent2.setPackage(getPackageName());
                intent2.putExtra("code", loginResp.code);
                intent2.putExtra("authType", 1);
                sendBroadcast(intent2);
            }
            finish();
        } else if (baseResp.getType() == 2) {
            int errCode = baseResp.errCode;
            finish();
        }
    }
}
