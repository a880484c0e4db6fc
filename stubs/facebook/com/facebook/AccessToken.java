/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccessToken {

	private static AccessToken sCurrentAccessToken;
	static final List<AccessTokenTracker> TRACKERS = new ArrayList<AccessTokenTracker>();

	private final String mToken;
	private final String mUserId;
	private final Set<String> mPermissions;

	public AccessToken(String token, String userId, Collection<String> permissions) {
		mToken = token;
		mUserId = userId;
		mPermissions = new HashSet<String>(permissions);
	}

	public static AccessToken getCurrentAccessToken() {
		return sCurrentAccessToken;
	}

	/** Sets the session's token (null: logged out) and tells the trackers. */
	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken oldAccessToken = sCurrentAccessToken;
		sCurrentAccessToken = accessToken;
		// Trackers are called at once here, even for an equal token; Facebook broadcasts only
		// changes.
		for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(TRACKERS)) {
			tracker.onCurrentAccessTokenChanged(oldAccessToken, accessToken);
		}
	}

	public String getToken() {
		return mToken;
	}

	public String getUserId() {
		return mUserId;
	}

	public Set<String> getPermissions() {
		return mPermissions;
	}
}
