/*
 * Receives results that the open SDK hands back to this app and turns them into broadcasts limited
 * to the app's own package. Both onCreate and onNewIntent build an IWXAPI with the application's
 * app id and pass the activity's intent to handleIntent, which calls back onResp. onResp branches
 * on the response type, may broadcast a payment or login outcome, and then finishes the activity;
 * finish drops the exit animation.
 */
package com.dortatia.jlcommunity.wxapi;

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
        // Zero animation resources mean no transition plays when this activity closes.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        api = WXAPIFactory.createWXAPI(this, BaseApplication.Companion.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("onResp1", "" + baseResp.getType());
        // The extMsg returned by the mini program picks the outcome: "1" sends PaySuccess with
        // payCode 0 and a success toast, "0" sends PaySuccess with payCode 2 and a failure toast,
        // and any other value sends nothing but still closes the activity.
        if (baseResp.getType() == 19) {//微信小程序返回
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;

            Log.e("onResp", String.valueOf(extraData));
            if("1".equals(extraData)){
                Intent intent = new Intent();
                intent.setAction("PaySuccess");
                intent.setPackage(getPackageName());
                intent.putExtra("payCode",0);
                sendBroadcast(intent);
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            }else if("0".equals(extraData)){
                Intent intent = new Intent();
                intent.setAction("PaySuccess");
                intent.setPackage(getPackageName());
                intent.putExtra("payCode",2);
                sendBroadcast(intent);
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            finish();
        }else if (baseResp.getType() == 1) {
            //认证返回
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The login code is broadcast under AUTH with authType 1 only when errCode is
                // ERR_OK; any other errCode just closes the activity.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                Intent intent = new Intent();
                intent.setAction("AUTH");
                intent.setPackage(getPackageName());
                intent.putExtra("code", resp.code);
                intent.putExtra("authType", 1);
                sendBroadcast(intent);
            }
            finish();

        } else if (baseResp.getType() == 2) {
            // Type 2 responses only close the activity; nothing is broadcast.
            int result = baseResp.errCode;
            finish();
        }
    }
}
