// Stand-in for the Linphone vendor build's LinphoneManager (SIP SDK, not served): owns the LinphoneCore and the ringtone of incoming calls.
package org.linphone;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import org.linphone.core.DMVPhoneCoreListenerBase;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

public class LinphoneManager {
    private static LinphoneManager instance;
    private final LinphoneCore lc = new LinphoneCore();
    private final Ringtone ringtone;
    private boolean ringing;

    private LinphoneManager(Context context) {
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        lc.addListener(new DMVPhoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state, String message) {
                if (state == LinphoneCall.State.IncomingReceived) startRinging();
                else if (core.getCallsNb() == 0 || state == LinphoneCall.State.Connected) stopRinging();
            }
        });
    }

    public static synchronized LinphoneManager createAndStart(Context context) {
        if (instance == null) instance = new LinphoneManager(context.getApplicationContext());
        return instance;
    }

    /**
     * This stub only stops the ringtone and clears the instance, leaving its LinphoneCore
     * untouched, unlike Linphone's LinphoneManager, whose destroy also shuts the core down.
     */
    public static synchronized void destroy() {
        if (instance != null) instance.stopRinging();
        instance = null;
    }

    public static synchronized LinphoneManager getInstance() {
        if (instance == null) throw new IllegalStateException("LinphoneManager not instantiated");
        return instance;
    }

    public static boolean isInstanciated() { return instance != null; }

    public static LinphoneCore getLc() { return getInstance().lc; }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.lc;
    }

    public boolean isRinging() { return ringing; }

    private void startRinging() {
        ringing = true;
        if (ringtone != null) ringtone.play();
    }

    public void stopRinging() {
        ringing = false;
        if (ringtone != null) ringtone.stop();
    }
}
