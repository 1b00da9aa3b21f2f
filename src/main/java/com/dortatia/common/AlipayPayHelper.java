/*
 * Runs an Alipay payment on a worker thread and turns its status code into in-app feedback. pay
 * stores the order string and starts a thread with payRunnable, which always posts resultStatus to
 * handler. For "9000", handleMessage broadcasts "PaySuccess" with payCode 0 to this app's package.
 * For "8000", "4000" and "5000" it logs and toasts the matching message.
 */
package com.dortatia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayPayHelper {
    String orderInfo = "info";
    private Context context;
    private int msgWhat = 1;
    /**
     * This handler is built during field initialization, so it runs on the Looper of the thread
     * that created the helper; the Toast calls and the broadcast happen there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj holds the raw resultStatus string. Any status other than the four checked
            // below gets no broadcast, log or toast.
            String resultStatus = msg.obj.toString();
            if (resultStatus.equals("9000")) {
                // 判断resultStatus 为9000则代表支付成功
                Intent intent = new Intent();
                intent.setAction("PaySuccess");
                intent.setPackage(context.getPackageName());
                intent.putExtra("payCode",0);
                context.sendBroadcast(intent);
            } else {
                if (resultStatus.equals("8000")) {
                    Log.e("ttt","正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                    Toast.makeText(context, "正在处理中，支付结果未知", Toast.LENGTH_SHORT).show();
                } else if (resultStatus.equals("4000")) {
                    Log.e("ttt","订单支付失败");
                    Toast.makeText(context, "订单支付失败", Toast.LENGTH_SHORT).show();
                }else if (resultStatus.equals("5000")){
                    Log.e("ttt","重复请求");
                    Toast.makeText(context, "重复请求", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // The constructor's context must be an Activity for this cast.
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = msgWhat;
            msg.obj = result.get("resultStatus");
            handler.sendMessage(msg);

        }
    };
    public AlipayPayHelper(Context context) {
        this.context = context;
    }

    public void pay(String orderInfo){
        this.orderInfo = orderInfo;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
