/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.model;

import android.os.Bundle;

/** Content handed to the Facebook app as the extras of its intent. */
public abstract class ShareContent {

	private final Bundle mParameters;

	ShareContent(Bundle parameters) {
		mParameters = parameters;
	}

	public Bundle getParameters() {
		return mParameters;
	}
}
