/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

/** Sharing through the Graph API, which this stand-in cannot reach: it always reports onError. */
public class ShareApi {

	public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
		callback.onError(new FacebookException("No Graph API in the Facebook stand-in"));
	}
}
