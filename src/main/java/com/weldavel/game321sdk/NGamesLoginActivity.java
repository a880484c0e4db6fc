/*
 * Reuses AccountBindingActivity's account form for a plain NGames login. It retitles the screen
 * and the right button, then routes taps. The right button posts game321Login through
 * LoginActivity.login with the typed name and password. The left one hands over to registration
 * and closes this screen, and any other tap falls through to the parent's handler.
 */
package com.weldavel.game321sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.weldavel.game321sdk.util.Util;

import java.util.HashMap;

/**
 * NGames account login on AccountBindingActivity's screen: the right button logs in, the left one
 * opens registration, and back returns to LoginActivity.
 */
public class NGamesLoginActivity extends AccountBindingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setViewTitle(getString(R.string.com_weldavel_ngames_account_login));
		((Button) findViewById(R.id.right_button)).setText(R.string.com_weldavel_login);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_button) {
			Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
			intent.putExtra("registerType", 0);
			intent.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_GAME321_LOGIN);
			startActivity(intent);
			finish();
		} else if (id == R.id.right_button) {
			// Holds the button disabled for one second, so a quick second tap can't post a second
			// login.
			Util.preventDoubleClick(v, 1000);
			if (check()) {
				HashMap<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("username", mUserName);
				dataMap.put("password", mPassword);
				LoginActivity.login(this, "game321Login", dataMap, mUserName, "", "1", mPassword, mHintTv);
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onTitleBack(View view) {
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		finish();
	}
}
