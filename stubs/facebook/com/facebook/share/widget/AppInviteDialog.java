/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

/**
 * Invites through the Facebook app (CallbackManager.REQUEST_INVITE). Its answer: RESULT_OK
 * succeeds with its extras, RESULT_OK with error fails, anything else cancels.
 */
public class AppInviteDialog {

	public static final String ACTION_INVITE = "com.facebook.stub.action.INVITE";

	public AppInviteDialog(Activity activity) {
	}

	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		callbackManager.registerHandler(CallbackManager.REQUEST_INVITE, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
				} else if (data != null && data.hasExtra("error")) {
					callback.onError(new FacebookException(data.getStringExtra("error")));
				} else {
					callback.onSuccess(new Result(data == null || data.getExtras() == null ? new Bundle() : data.getExtras()));
				}
			}
		});
	}

	public static void show(Activity activity, AppInviteContent content) {
		activity.startActivityForResult(new Intent(ACTION_INVITE).putExtras(content.getParameters()),
				CallbackManager.REQUEST_INVITE);
	}

	public static final class Result {
		private final Bundle mData;

		public Result(Bundle data) {
			mData = data;
		}

		public Bundle getData() {
			return mData;
		}
	}
}
