/*
 * Runs an Alipay authorization on a worker thread and broadcasts one value from its result inside
 * the app. auth stores the info string and starts a new thread that runs authRunnable, so authInfo
 * is state shared with that thread. On a "9000" status the runnable posts the extracted value to
 * handler. The handler then sends an "AUTH" broadcast to this package with the value as "code" and
 * authType 2.
 */
package com.dortatia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

public class AlipayAuthHelper {
    String authInfo = "info";
    private Context context;
    private int msgWhat = 1;
    /**
     * The no-argument constructor runs while the helper is being built, so handleMessage runs on
     * the constructing thread's Looper, not on the auth thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String resultStatus = msg.obj.toString();

            Intent intent = new Intent();
            intent.setAction("AUTH");
            intent.setPackage(context.getPackageName());
            intent.putExtra("code",resultStatus);
            intent.putExtra("authType",2);
            context.sendBroadcast(intent);
        }
    };
    Runnable authRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask((Activity)context);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(authInfo, true);

            String resultStatus = result.get("resultStatus");
            Message msg = new Message();
            // resultStatus 为“9000”时，取 result 中第四项的值发送出去
            if (resultStatus.equals("9000")) {
                // For example, the result "a=1&b=2&c=3&d=4" gives strings[3] "d=4" and msg.obj
                // "4". Any other status posts nothing, so no broadcast is sent.
                String[] strings = result.get("result").split("&");
                String[] strings1 = strings[3].split("=");
                msg.what = msgWhat;
                msg.obj = strings1[1];
                handler.sendMessage(msg);
            }
        }
    };


    public AlipayAuthHelper(Context context) {
        this.context = context;
    }

    public void auth(String authInfo){
        this.authInfo = authInfo;
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }
}
