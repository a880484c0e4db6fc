/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the Facebook app's results of calls made through it: extras call_id, action, and
 * error when the call failed.
 */
public class FacebookBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Plain keys here; the Facebook SDK reads the NativeProtocol call id and action extras.
		String appCallId = intent.getStringExtra("call_id");
		String action = intent.getStringExtra("action");
		Bundle extras = intent.getExtras();
		if (intent.hasExtra("error")) {
			onFailedAppCall(appCallId, action, extras);
		} else {
			onSuccessfulAppCall(appCallId, action, extras);
		}
	}

	protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {
	}

	protected void onFailedAppCall(String appCallId, String action, Bundle extras) {
	}
}
