/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * Shares through the Facebook app (CallbackManager.REQUEST_SHARE). Its answer: RESULT_OK shares
 * (post_id where given), RESULT_OK with error fails, anything else cancels.
 */
public class ShareDialog {

	public static final String ACTION_SHARE = "com.facebook.stub.action.SHARE";

	private final Activity mActivity;

	public ShareDialog(Activity activity) {
		mActivity = activity;
	}

	/** The Facebook app is there, so every kind of content can be shown. */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerHandler(CallbackManager.REQUEST_SHARE, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK) {
					callback.onCancel();
				} else if (data != null && data.hasExtra("error")) {
					callback.onError(new FacebookException(data.getStringExtra("error")));
				} else {
					callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
				}
			}
		});
	}

	public void show(ShareContent content) {
		mActivity.startActivityForResult(new Intent(ACTION_SHARE).putExtras(content.getParameters()),
				CallbackManager.REQUEST_SHARE);
	}
}
