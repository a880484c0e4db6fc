/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static Context sApplicationContext;

	public static synchronized void sdkInitialize(Context applicationContext) {
		// This only stores the context; Facebook also checks the app id.
		sApplicationContext = applicationContext;
	}
}
