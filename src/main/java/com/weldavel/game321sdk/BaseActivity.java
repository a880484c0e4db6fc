/*
 * Base class for the SDK's screens that ties Facebook login to the activity lifecycle. onCreate
 * sets up the SDK, the login manager and the callback manager before a subclass's onCreate body
 * continues. onActivityResult forwards results to the callback manager, whose callback dispatches
 * to overridable onFacebookLogin hooks that by default only log. Subclasses start login with
 * onClickLogin, get app-event activation on resume and pause, and can show the shared hint and
 * bind-success dialogs.
 */
package com.weldavel.game321sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础Activity,封装FaceBook登录
 * 
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	public static final String TAG = "BaseActivity";
	/**
	 * Read permissions requested by onClickLogin, filled by an instance initializer inside an
	 * anonymous ArrayList subclass.
	 */
	private static final List<String> PERMISSIONS = new ArrayList<String>() {
		{
			add("public_profile");
			add("email");
		}
	};
	AccessTokenTracker accessTokenTracker;
	private CallbackManager callbackManager;
	public LoginManager loginManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Stops the activity from closing on outside touches; this method exists only from
			// Honeycomb onward, hence the version check.
			setFinishOnTouchOutside(false);
		}
		// Runs before super.onCreate, so the managers already exist when a subclass's code after
		// its own super.onCreate call uses them.
		initFacebook();
		super.onCreate(savedInstanceState);
	}

	public void initFacebook() {
		FacebookSdk.sdkInitialize(getApplicationContext());
		loginManager = LoginManager.getInstance();
		callbackManager = CallbackManager.Factory.create();
		// Registration must happen before the first onActivityResult, or login results would reach
		// no callback.
		loginManager.registerCallback(callbackManager, callback);
		// The tracker only logs token changes, and onDestroy stops it.
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
				LogUtil.d(TAG, "onCurrentAccessTokenChanged");
			}
		};

	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	protected void setViewTitle(String title) {
		((TextView) findViewById(R.id.title_tv)).setText(title);
	}

	/** 标题返回按钮点击监听 **/
	public void onTitleBack(View view) {

	}

	/**
	 * A field initializer runs at construction, so this callback is already set when initFacebook
	 * registers it during onCreate.
	 */
	FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult result) {

			onFacebookLoginSuccess(result);
		}

		@Override
		public void onCancel() {

			onFacebookLoginCancel();
		}

		@Override
		public void onError(FacebookException error) {

			onFacebookLoginError(error);
		}
	};

	/** FaceBook登录成功的回调方法 **/
	public void onFacebookLoginSuccess(LoginResult result) {
		// The default only logs; a subclass overrides this to act on the login result.
		LogUtil.d(TAG, "onFacebookLoginSuccess");
	}

	/** FaceBook登录取消的回调方法 **/
	public void onFacebookLoginCancel() {
		LogUtil.d(TAG, "onFacebookLoginCancel");
	}

	/** FaceBook登录错误的回调方法 **/
	public void onFacebookLoginError(FacebookException error) {
		LogUtil.d(TAG, "onFacebookLoginError :" + error.getMessage());
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the result of the Facebook login screen would never reach
		// callback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		LogUtil.d(TAG, "onActivityResult;requestCode:" + requestCode
				+ ";resultCode:" + resultCode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		accessTokenTracker.stopTracking();
	}

	protected void showHintDialog(String msg) {
		ProgressDialogUtil.showDialog(this, R.string.com_weldavel_hint, msg,
				R.string.com_weldavel_confirm);
	}

	/** 登录 **/
	public void onClickLogin() {
		// loginManager stays null only until initFacebook has run.
		if (loginManager != null) {
			loginManager.logInWithReadPermissions(this, PERMISSIONS);
		}
	}

	/** 登出按钮 **/
	public void onClickLogout() {
		if (loginManager != null) {
			loginManager.logOut();
		}
	}

	/**
	 * 绑定成功
	 * 
	 * @param activity
	 */
	public static void showBindSuccessDialog(final Activity activity) {
		// The dialog cannot be cancelled, so back presses and outside touches are ignored. The
		// confirm view is the only way out, and it finishes the given activity before dismissing
		// the dialog.
		final Dialog dialog = new Dialog(activity, R.style.ngames_dialog);
		View view_dialog = LayoutInflater.from(activity).inflate(
				R.layout.com_weldavel_view_dialog_bind, null);
		TextView tv_dialog_bind_confirm = (TextView) view_dialog
				.findViewById(R.id.tv_dialog_bind_confirm);
		tv_dialog_bind_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view_dialog, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}
}
