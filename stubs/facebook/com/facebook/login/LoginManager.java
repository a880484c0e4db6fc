/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Login asks the Facebook app (an activity started for result, CallbackManager.REQUEST_LOGIN)
 * for the given permissions. Its answer: RESULT_OK with access_token (and user_id) logs in with
 * those permissions, RESULT_OK with error or without a token fails, anything else cancels.
 */
public class LoginManager {

	public static final String ACTION_LOGIN = "com.facebook.stub.action.LOGIN";

	private static LoginManager sInstance;

	private ArrayList<String> mPermissions = new ArrayList<String>();

	public static synchronized LoginManager getInstance() {
		if (sInstance == null) {
			sInstance = new LoginManager();
		}
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerHandler(CallbackManager.REQUEST_LOGIN, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
				} else if (data != null && data.hasExtra("error")) {
					callback.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
				} else if (data == null || data.getStringExtra("access_token") == null) {
					callback.onError(new FacebookException("The login answer has no access token"));
				} else {
					// The token gets the permissions that were asked for; Facebook gives the ones
					// that were granted.
					AccessToken accessToken = new AccessToken(data.getStringExtra("access_token"),
							data.getStringExtra("user_id"), mPermissions);
					AccessToken.setCurrentAccessToken(accessToken);
					callback.onSuccess(new LoginResult(accessToken));
				}
			}
		});
	}

	/**
	 * Read and publish logins are the same here; Facebook throws on publish permissions asked for
	 * reading, and the reverse.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	private void logIn(Activity activity, Collection<String> permissions) {
		mPermissions = new ArrayList<String>(permissions);
		Intent intent = new Intent(ACTION_LOGIN);
		intent.putStringArrayListExtra("permissions", mPermissions);
		activity.startActivityForResult(intent, CallbackManager.REQUEST_LOGIN);
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
