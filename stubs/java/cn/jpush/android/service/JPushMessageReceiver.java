// Stand-in for JPush's JPushMessageReceiver (vendor push SDK, not served): turns JPush broadcasts into the callbacks subclasses override.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Serializable message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, (CustomMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        } else if (JPushInterface.ACTION_IN_APP_MSG_CLICK.equals(action)) {
            onInAppMessageClick(context, (NotificationMessage) message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }
}
