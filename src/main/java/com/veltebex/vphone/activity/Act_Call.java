package com.veltebex.vphone.activity;

import android.os.Bundle;
import android.widget.TextView;

import lib.voip.sdk.ResId;
import lib.voip.sdk.ResLayout;
import lib.voip.sdk.call.CallHelper;
import lib.voip.sdk.call.PhoneCallListenerBase;
import lib.voip.sdk.data.CallInfo;
import lib.voip.sdk.model.CallState;

/**
 * The call in progress (missing from the tree; the incoming and outgoing screens hand over to it): the station's name
 * and hang-up. It closes when the call ends.
 */
public class Act_Call extends BaseActivity2 {
	public PhoneCallListenerBase callListener = new PhoneCallListenerBase() {
		@Override
		public void onStateChanged(CallState state, String str) {
			if (CallState.END == state || CallState.ERROR == state) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayout.yj_act_call_outgoing);
		CallInfo contact = CallHelper.getCallInfo();
		if (contact == null) {
			finish();
			return;
		}
		((TextView) findViewById(ResId.contact_name)).setText(contact.name);
		findViewById(ResId.hang_up).setOnClickListener(v -> {
			CallHelper.terminateCall();
			finish();
		});
		CallHelper.addListener(callListener);
	}

	@Override
	public void onDestroy() {
		CallHelper.removeListener(callListener);
		super.onDestroy();
	}
}
