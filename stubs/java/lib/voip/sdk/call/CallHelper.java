// Stand-in for the VoIP door-phone SDK's CallHelper (vendor SDK, not served): the current call's actions and CallState listeners over LinphoneCore.
package lib.voip.sdk.call;

import android.app.Activity;

import org.json.JSONObject;
import org.linphone.LinphoneManager;
import org.linphone.core.DMVPhoneCoreListenerBase;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.voip.sdk.data.CallInfo;
import lib.voip.sdk.data.callback.JsonCallback;
import lib.voip.sdk.model.CallState;
import lib.voip.sdk.util.AppContext;
import lib.voip.sdk.util.HttpApi;
import lib.voip.sdk.util.LogUtil;
import lib.voip.sdk.util.PrefsUtil;

public class CallHelper {
    private static final List<PhoneCallListenerBase> listeners = new CopyOnWriteArrayList<>();
    private static WeakReference<Activity> boundActivity = new WeakReference<>(null);

    static void attach(LinphoneManager manager) {
        LinphoneManager.getLc().addListener(new DMVPhoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
                CallState s = map(state);
                for (PhoneCallListenerBase l : listeners) l.onStateChanged(s, message);
                Activity a = boundActivity.get();
                if (s == CallState.RELEASED && lc.getCallsNb() == 0 && a != null && !a.isFinishing()) a.finish();
            }
        });
    }

    public static void addListener(PhoneCallListenerBase listener) { listeners.add(listener); }
    public static void removeListener(PhoneCallListenerBase listener) { listeners.remove(listener); }

    /** The call screen to close once no call is left. */
    public static void bindActivity(Activity activity) { boundActivity = new WeakReference<>(activity); }

    public static boolean hasIncomingCall() {
        LinphoneCall c = current();
        return c != null && c.getState() == LinphoneCall.State.IncomingReceived;
    }

    public static boolean hasOutgoingCall() {
        LinphoneCall c = current();
        return c != null && (c.getState() == LinphoneCall.State.OutgoingInit || c.getState() == LinphoneCall.State.OutgoingRinging);
    }

    public static CallInfo getCallInfo() {
        LinphoneCall c = current();
        return c == null ? null : VoipManager.getInstance().infoOf(c);
    }

    public static void acceptCall() {
        if (hasIncomingCall()) LinphoneManager.getLc().acceptCall(current());
    }

    public static void terminateCall() {
        LinphoneCall c = current();
        if (c != null) LinphoneManager.getLc().terminateCall(c);
    }

    public static void setSpeakerOn(boolean on) {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (lc != null) lc.enableSpeaker(on);
    }

    /** Opens the door of the station on the current call. */
    public static void openDoor() {
        CallInfo info = getCallInfo();
        if (info == null) return;
        VoipManager vm = VoipManager.getInstance();
        HttpApi.openDoor(PrefsUtil.getString("dm_access_token", AppContext.get()), info.sn, 5, vm.getAppId(), vm.getVoipAccount(), new JsonCallback() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtil.write("CallHelper", "open door " + info.sn + ": " + object.optString("msg"));
            }
        });
    }

    private static LinphoneCall current() {
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        return lc == null || lc.getCalls().isEmpty() ? null : lc.getCalls().get(0);
    }

    private static CallState map(LinphoneCall.State state) {
        switch (state) {
            case IncomingReceived: return CallState.INCOMING;
            case OutgoingInit:
            case OutgoingRinging: return CallState.OUTGOING;
            case Connected:
            case StreamsRunning: return CallState.CONNECTED;
            case CallEnd: return CallState.END;
            case CallReleased: return CallState.RELEASED;
            default: return CallState.ERROR;
        }
    }
}
