/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

/** Told of every change of the current token from its creation until stopTracking. */
public abstract class AccessTokenTracker {

	public AccessTokenTracker() {
		AccessToken.TRACKERS.add(this);
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void stopTracking() {
		AccessToken.TRACKERS.remove(this);
	}
}
