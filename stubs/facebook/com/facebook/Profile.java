/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

/** The logged-in user's profile: there is one while there is a current token. */
public class Profile {

	public static Profile getCurrentProfile() {
		// This gives a new, empty Profile on each call.
		return AccessToken.getCurrentAccessToken() == null ? null : new Profile();
	}
}
