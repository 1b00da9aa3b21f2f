// Stand-in for the VoIP door-phone SDK's VoipManager (vendor SDK, not served): the SIP account and the door stations' calls; receiveCall plays a station calling in.
package lib.voip.sdk.call;

import android.content.Context;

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
        if (!LinphoneManager.isInstanciated()) CallHelper.attach(LinphoneManager.createAndStart(context));
    }

    public String getAppId() { return appId; }
    public String getVoipAccount() { return voipAccount; }

    /** A door station calls this account. */
    public CallInfo receiveCall(CallInfo info) {
        info.connTime = System.currentTimeMillis();
        LinphoneCall call = LinphoneManager.getLc().receiveCall("sip:" + info.sn);
        calls.put(call, info);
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
