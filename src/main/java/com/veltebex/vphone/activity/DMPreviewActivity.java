/*
 * Shows a door-station preview as a confirm dialog and lets the user open the door remotely.
 * onCreate reads the connTime extra, looks up the matching CallInfo and shows a ConfirmDialog with
 * the caller name and preview. Declining stops the ringing and closes the screen. Confirming sends
 * an HTTP open-door request built from the stored access token, the call's sn and the VoIP app and
 * account ids. The screen also closes when the call reaches RELEASED, and onDestroy removes the
 * listener and dismisses any open dialogs.
 */
package com.veltebex.vphone.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import lib.voip.sdk.ResLayout;
import lib.voip.sdk.ResString;
import lib.voip.sdk.ResStyle;
import lib.voip.sdk.call.CallHelper;
import lib.voip.sdk.call.PhoneCallListenerBase;
import lib.voip.sdk.call.VoipManager;
import lib.voip.sdk.data.CallInfo;
import lib.voip.sdk.data.callback.JsonCallback;
import lib.voip.sdk.model.CallState;
import lib.voip.sdk.util.AppContext;
import lib.voip.sdk.util.ConfirmDialog;
import lib.voip.sdk.util.HttpApi;
import lib.voip.sdk.util.LogUtil;
import lib.voip.sdk.util.PrefsUtil;
import lib.voip.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.linphone.LinphoneManager;

public class DMPreviewActivity extends BaseActivity2 {
    /**
     * The activity is kept in a field so the HTTP callback can use it as the context for toasts.
     */
    public Context activityContext;
    /**
     * The dialogs are kept in this list so onDestroy can dismiss them and none stays attached to a
     * destroyed activity.
     */
    public List<ConfirmDialog> dialogs = new ArrayList<>();
    public PhoneCallListenerBase callListener = new PhoneCallListenerBase() {
        @Override
        public void onStateChanged(CallState state, String str) {
            // RELEASED is the only state that closes this screen; every other state is ignored.
            if (state == CallState.RELEASED) {
                DMPreviewActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(ResLayout.activity_dmpreview);
        activityContext = this;
        // A missing extra reads as 0: for example, an intent without connTime returns here,
        // leaving the empty layout with no dialog and no listener.
        long connTime = getIntent().getLongExtra("connTime", 0);
        if (connTime == 0) {
            return;
        }
        final CallInfo info = VoipManager.getInstance().findCallByTime(connTime);
        // If no call matches the time, the screen stays open with only its layout.
        if (info == null) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The listener is added only after a call is found; onDestroy still calls removeListener
        // in every case.
        CallHelper.addListener(callListener);
        final ConfirmDialog dialog = new ConfirmDialog(this, ResStyle.dialog, info.name, info.preview, new ConfirmDialog.OnResultListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirm) {
                // Cancelling stops the ringing before closing, so the ringtone does not outlast
                // the screen.
                if (!confirm) {
                    LinphoneManager.getInstance().stopRinging();
                    DMPreviewActivity.this.finish();
                } else {
                    LogUtil.write(BaseActivity2.TAG, "Remote open door sn:" + info.sn + "  app:" + VoipManager.getInstance().getAppId() + "   voip:" + VoipManager.getInstance().getVoipAccount());
                    // The access token is read from preferences under the dm_access_token key
                    // using the application context.
                    HttpApi.openDoor(PrefsUtil.getString("dm_access_token", AppContext.get()), info.sn, 5, VoipManager.getInstance().getAppId(), VoipManager.getInstance().getVoipAccount(), new JsonCallback() {
                        @Override
                        public void onResponse(JSONObject object) {
                            LinphoneManager.getInstance().stopRinging();
                            // A missing ret field reads as -1 and counts as failure: {"ret":0}
                            // succeeds, while {} fails.
                            if (object.optInt("ret", -1) == 0) {
                                // The dialog is dismissed before finish(), so it does not stay
                                // shown over the closing activity.
                                dialog.dismiss();
                                DMPreviewActivity.this.finish();
                                ToastUtil.show(DMPreviewActivity.this.activityContext, DMPreviewActivity.this.getResources().getString(ResString.dm_open_succeed));
                                LogUtil.write(BaseActivity2.TAG, DMPreviewActivity.this.getResources().getString(ResString.dm_open_succeed) + ":" + object.optString("msg"));
                            } else {
                                // On failure the activity is not finished; only a failure toast
                                // and a log line are produced.
                                ToastUtil.show(DMPreviewActivity.this.activityContext, DMPreviewActivity.this.getResources().getString(ResString.dm_open_fail));
                                LogUtil.write(BaseActivity2.TAG, DMPreviewActivity.this.getResources().getString(ResString.dm_open_fail) + ":" + object.optString("msg"));
                            }
                        }
                    });
                }
            }
        });
        dialog.setMessage(getResources().getString(ResString.dm_open_request));
        dialog.show();
        // The dialog is recorded so dismissDialogs can close it later.
        dialogs.add(dialog);
    }

    public final void dismissDialogs() {
        // Each showing dialog is dismissed, and the list is then cleared so no dialog is handled
        // twice.
        if (dialogs.size() > 0) {
            for (Dialog dialog : dialogs) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed first, so a late RELEASED event cannot call finish() on an
        // activity that is being destroyed.
        CallHelper.removeListener(callListener);
        dismissDialogs();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back stops the ringing and closes the screen without calling super.onBackPressed.
        LinphoneManager.getInstance().stopRinging();
        finish();
    }
}
