package com.veltebex.vphone.activity;

import android.app.Activity;

/** Base of the VoIP SDK's call screens (missing from the tree): a plain Activity and the tag their logs use. */
public class BaseActivity2 extends Activity {
	public static final String TAG = "VPhone";
}
