// Stand-in for the VoIP door-phone SDK's VoipManager (vendor SDK, not served): the SIP account and the door stations' calls; receiveCall plays a station calling in.
package lib.voip.sdk.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.linphone.LinphoneManager;
import org.linphone.core.LinphoneCall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.voip.sdk.data.CallInfo;
import lib.voip.sdk.util.AppContext;

public class VoipManager {
    private static final VoipManager INSTANCE = new VoipManager();
    private final Map<LinphoneCall, CallInfo> calls = new ConcurrentHashMap<>();
    private String appId;
    private String voipAccount;

    public static VoipManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String voipAccount) {
        AppContext.set(context);
        this.appId = appId;
        this.voipAccount = voipAccount;
        // the SDK's cloud login: the token its door-opening calls send
        context.getSharedPreferences("voip_sdk", Context.MODE_PRIVATE).edit().putString("dm_access_token", appId + ":" + voipAccount).apply();
        if (!LinphoneManager.isInstanciated()) CallHelper.attach(LinphoneManager.createAndStart(context));
    }

    /** Signs the account out: its token is dropped and the SIP core stops, so no station's call reaches it. */
    public void logout() {
        appId = null;
        voipAccount = null;
        AppContext.get().getSharedPreferences("voip_sdk", Context.MODE_PRIVATE).edit().remove("dm_access_token").apply();
        LinphoneManager.destroy();
    }

    public String getAppId() { return appId; }
    public String getVoipAccount() { return voipAccount; }

    /** A door station calls this account: the SDK shows its incoming-call screen and a notification that opens the door preview. */
    public CallInfo receiveCall(CallInfo info) {
        info.connTime = System.currentTimeMillis();
        LinphoneCall call = LinphoneManager.getLc().receiveCall("sip:" + info.sn);
        calls.put(call, info);
        Context c = AppContext.get();
        c.startActivity(new Intent().setClassName(c, "com.veltebex.vphone.activity.Act_CallIncoming").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Intent preview = new Intent().setClassName(c, "com.veltebex.vphone.activity.DMPreviewActivity")
                .putExtra("connTime", info.connTime).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager nm = c.getSystemService(NotificationManager.class);
        nm.createNotificationChannel(new NotificationChannel("voip", "door station", NotificationManager.IMPORTANCE_HIGH));
        nm.notify((int) info.connTime, new Notification.Builder(c, "voip").setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(info.name).setContentIntent(PendingIntent.getActivity(c, (int) info.connTime, preview,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).build());
        return info;
    }

    public CallInfo findCallByTime(long connTime) {
        for (CallInfo info : calls.values()) if (info.connTime == connTime) return info;
        return null;
    }

    /** Whether sn has called this account. */
    public boolean knowsStation(String sn) {
        for (CallInfo info : calls.values()) if (info.sn.equals(sn)) return true;
        return false;
    }

    CallInfo infoOf(LinphoneCall call) {
        return calls.get(call);
    }
}
