/*
 * Shows the outgoing-call screen with mute, speaker and hang-up controls while a call rings out.
 * onCreate sets the layout, starts the call on the earpiece and, for uiType 2, wires handset and
 * hands-free rows that act as a two-way switch. It also builds a LinphoneCore listener that closes
 * the screen when no calls remain or the tracked call ends, and opens Act_Call once the call
 * connects. The listener is added in onCreate, added again in onResume after a removal, and
 * removed in onPause. Hanging up, by button or by Back/Home, ends the call through CallHelper and
 * closes the screen.
 */
package com.veltebex.vphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.voip.sdk.ResDrawable;
import lib.voip.sdk.ResId;
import lib.voip.sdk.ResImage;
import lib.voip.sdk.ResLayout;
import lib.voip.sdk.call.CallHelper;
import lib.voip.sdk.model.UiConfig;
import lib.voip.sdk.util.LogUtil;

import org.linphone.LinphoneManager;
import org.linphone.core.DMVPhoneCoreListenerBase;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

public class Act_CallOutgoing extends BaseActivity2 implements View.OnClickListener {

	/*
	 *Fields
	 */
	public DMVPhoneCoreListenerBase callListener;
	public ImageView microButton, hangUpButton, speakerButton;
	/**
	 * These flags mirror what the buttons show; each click flips one of them and applies the new
	 * value.
	 */
	public boolean micMuted, speakerOn;
	public LinphoneCall currentCall;
	public LinearLayout handfreeLayout, handsetLayout;


	/*
	 * Methods
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Mute flips the flag, swaps the icon and applies the new value to the core, keeping icon
		// and audio in step.
		if (id == ResId.micro) {
			micMuted = !micMuted;
			microButton.setImageResource(micMuted ? ResDrawable.dm_micro_selected : ResDrawable.dm_micro_default);
			LinphoneManager.getLc().muteMic(micMuted);
		} else if (id == ResId.speaker) {
			speakerOn = !speakerOn;
			// The speaker button swaps between the coloured and the grey icon and routes audio
			// through CallHelper.
			speakerButton.setImageResource(speakerOn ? ResImage.yj_speaker : ResImage.yj_speaker_gray);
			CallHelper.setSpeakerOn(speakerOn);
		} else if (id == ResId.hang_up || id ==ResId.ll_hang_up) {
			hangUp();
		} else if (id == ResId.ll_logs) {
			LogUtil.log(TAG,"View logs");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(UiConfig.uiType == 2 ? ResLayout.yoho_act_call_outgoing : ResLayout.yj_act_call_outgoing);
		TextView nameView = (TextView) findViewById(ResId.contact_name);
		TextView numberView = (TextView) findViewById(ResId.contact_number);
		ImageView pictureView = (ImageView)findViewById(ResId.contact_picture);

		micMuted = false;
		speakerOn = false;//默认都选听筒
		microButton = (ImageView) findViewById(ResId.micro);
		microButton.setOnClickListener(this);
		speakerButton = (ImageView) findViewById(ResId.speaker);
		speakerButton.setOnClickListener(this);
		// speakerOn was set to false just above, so the grey icon is always applied here, and the
		// next line always routes audio to the earpiece.
		if(!speakerOn){
			speakerButton.setImageResource(ResImage.yj_speaker_gray);
		}
		CallHelper.setSpeakerOn(speakerOn);
		if (UiConfig.uiType == 2) {
			handsetLayout = (LinearLayout) findViewById(ResId.ll_handset);
			handfreeLayout = (LinearLayout)findViewById(ResId.ll_handfree);
			// The two rows act as a radio pair: exactly one of them is shown pressed, matching
			// speakerOn.
			handfreeLayout.setPressed(speakerOn);
			handsetLayout.setPressed(!speakerOn);
			handfreeLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true on ACTION_DOWN claims the gesture, so ACTION_UP is delivered
					// to this listener; returning false there would mean the switch never fires.
					// Any other action returns false.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						return true;
					}else if(event.getAction() == MotionEvent.ACTION_UP){
							handfreeLayout.setPressed(true);
							handsetLayout.setPressed(false);
							speakerOn = true;
							CallHelper.setSpeakerOn(speakerOn);
						return true;
					}
					return false;
				}
			});
			handsetLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						return true;
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						handfreeLayout.setPressed(false);
						handsetLayout.setPressed(true);
						speakerOn = false;
						CallHelper.setSpeakerOn(speakerOn);
						return true;
					}
					return false;
				}
			});

			findViewById(ResId.ll_hang_up).setOnClickListener(this);
			findViewById(ResId.ll_logs).setOnClickListener(this);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		hangUpButton = (ImageView) findViewById(ResId.hang_up);
		hangUpButton.setOnClickListener(this);

		callListener = new DMVPhoneCoreListenerBase() {
			@Override
			public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State cstate, String message) {

				// A call count of zero means every call has ended, so the screen closes before any
				// state is checked.
				if (LinphoneManager.getLc().getCallsNb() == 0) {
					finish();
					return;
				}

				// There is no return after this finish(), so the check below still runs for the
				// same event.
				if (call == currentCall && LinphoneCall.State.CallEnd == cstate) {
					finish();
				}

				// The parentheses make the currentCall match apply only to Connected;
				// StreamsRunning on any call also opens Act_Call.
				if ((call == currentCall && LinphoneCall.State.Connected == cstate) || LinphoneCall.State.StreamsRunning == cstate) {
					Intent intent = new Intent(Act_CallOutgoing.this, Act_Call.class);
					startActivity(intent);
					finish();
				}
			}
		};

		// The core may already be destroyed, so the listener is attached only when a core is
		// returned.
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null) {
			lc.addListener(callListener);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null) {
			lc.removeListener(callListener);
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without an outgoing call there is nothing for this screen to track, so it closes at
		// once.
		if (!CallHelper.hasOutgoingCall()) {
			Log.e("ActCallOutGoingActivity","Couldn't find outgoing call");
			finish();
			return;
		}
		LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
		if (lc != null) {
			// Removing before adding keeps a single registration, because onCreate has already
			// added the listener before the first onResume.
			lc.removeListener(callListener);
			lc.addListener(callListener);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (LinphoneManager.isInstanciated()) {
			// Back or Home hangs up the call, but only while LinphoneManager exists.
			if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
				hangUp();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	//挂断
	public final void hangUp() {
		CallHelper.terminateCall();
		// finish() is skipped when the activity is already finishing.
		if (!isFinishing()) {
			finish();
		}
	}

}
