/*
 * Shows the incoming-call screen and lets the user answer, decline or open the door. onCreate
 * picks the layout from UiConfig.uiType, wires the buttons to onClick, wakes the screen over the
 * lock screen and builds a call-state listener that closes the screen on END or ERROR. The
 * listener is attached to CallHelper only from onResume to onPause. onResume closes the screen at
 * once if no incoming call remains; otherwise it fills in the caller name and preview. Answering
 * opens Act_Call and closes this screen, and declining ends the call and closes it.
 */
package com.veltebex.vphone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import lib.voip.sdk.ResId;
import lib.voip.sdk.ResLayout;
import lib.voip.sdk.ResString;
import lib.voip.sdk.call.CallHelper;
import lib.voip.sdk.call.PhoneCallListenerBase;
import lib.voip.sdk.data.CallInfo;
import lib.voip.sdk.model.CallState;
import lib.voip.sdk.model.UiConfig;
import lib.voip.sdk.util.LogUtil;

import org.linphone.LinphoneManager;

public class Act_CallIncoming extends BaseActivity2 implements View.OnClickListener{

	/*
	 * Fields
	 */
	public ImageView previewImage, declineButton, acceptButton;
	public RelativeLayout avatarLayout;
	public TextView titleView;
	public PhoneCallListenerBase callListener;

	public static final String[] PERMISSIONS = new String[] { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};


	/*
	 * Methods
	 */

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The logs button only writes a log line and returns, so it never reaches the call actions
		// below.
		if (id == ResId.ll_logs) {

			LogUtil.log(BaseActivity2.TAG,"Couldn't view logs now!");
			return;
		}
		// Each action accepts two ids: the image buttons exist in both layouts, and the ll_* rows
		// are wired only for uiType 2.
		if (id == ResId.ll_answer || id == ResId.accept) {
			acceptCall();
		} else if (id == ResId.ll_opendoor) {
			CallHelper.openDoor();
			LogUtil.log(BaseActivity2.TAG, "Open door operation!");
			// The success string is shown right after CallHelper.openDoor is called, without
			// waiting for any result from it.
			Toast.makeText(getApplicationContext(),getResources().getString(ResString.dm_open_succeed),Toast.LENGTH_LONG).show();
		} else if (id == ResId.ll_ignore || id == ResId.decline) {
			rejectCall();
		}
	}


	/**
	 * Called when the activity is first created.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// uiType 2 selects the yoho layout; any other value selects the yj layout.
		setContentView(UiConfig.uiType == 2 ? ResLayout.yoho_act_call_incoming : ResLayout.yj_act_call_incoming);

		previewImage = (ImageView) findViewById(ResId.iv_preview);
		avatarLayout = (RelativeLayout) findViewById(ResId.avatar_layout);
		titleView = (TextView) findViewById(ResId.tv_title);
		ImageView pictureView = (ImageView)findViewById(ResId.contact_picture);

		// These flags turn the screen on and show the window above the lock screen, so a call that
		// arrives while the device is locked is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		boolean screenOn = false;
		// isInteractive exists from API 20; older devices fall back to isScreenOn.
		if(Build.VERSION.SDK_INT >= 20){
			screenOn = pm.isInteractive();
		}else{
			screenOn = pm.isScreenOn();
		}

		int width = getResources().getDisplayMetrics().widthPixels;
		LinearLayout answer = (LinearLayout) findViewById(ResId.acceptUnlock);
		LinearLayout ignore = (LinearLayout) findViewById(ResId.declineUnlock);

		acceptButton = (ImageView) findViewById(ResId.accept);
		declineButton = (ImageView) findViewById(ResId.decline);
		acceptButton.setOnClickListener(this);
		declineButton.setOnClickListener(this);

		// The extra row buttons are wired only when the yoho layout was chosen above.
		if (UiConfig.uiType == 2) {
			findViewById(ResId.ll_logs).setOnClickListener(this);
			findViewById(ResId.ll_opendoor).setOnClickListener(this);
			findViewById(ResId.ll_answer).setOnClickListener(this);
			findViewById(ResId.ll_ignore).setOnClickListener(this);
		}

		// The listener is created here but registered in onResume and removed in onPause, so it
		// reacts only while this screen is in the foreground.
		callListener = new PhoneCallListenerBase() {
			@Override
			public void onStateChanged(CallState state, String str) {
				if (CallState.END == state ||CallState.ERROR == state) {
					finish();
				}else if(CallState.CONNECTED == state){

				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home reject the call only while LinphoneManager exists; the key still goes to
		// super, so Back also runs its default handling.
		if (LinphoneManager.isInstanciated()) {
			if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
				rejectCall();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Unregistering here pairs with addListener in onResume, so a resume after a pause does
		// not register the same listener twice.
		CallHelper.removeListener(callListener);
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
		// The call may have ended while the screen was paused, so the screen closes instead of
		// showing a stale caller.
		if (!CallHelper.hasIncomingCall()) {
			finish();
			return;
		}
		CallHelper.addListener(callListener);
		CallHelper.bindActivity(this);

		CallInfo contact = CallHelper.getCallInfo();
		titleView.setText(contact.name);
		// A preview bitmap replaces the avatar area; without one, the layout keeps its default
		// avatar.
		if(contact.preview != null){
			previewImage.setImageBitmap(contact.preview);
			previewImage.setVisibility(View.VISIBLE);
			avatarLayout.setVisibility(View.GONE);
		}
	}


	public final void rejectCall() {
		CallHelper.terminateCall();
		finish();
	}

	public final void acceptCall() {
		CallHelper.acceptCall();
		// Act_Call is started before finish(), so the in-call screen takes over from this one.
		Intent id = new Intent(this, Act_Call.class);
		startActivity(id);
		finish();
	}


}
