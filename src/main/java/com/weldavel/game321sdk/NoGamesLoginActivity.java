package com.weldavel.game321sdk;

import android.os.Bundle;
import android.view.View;

/**
 * LoginActivity for a game without NGames accounts (ngames_login not "true").
 */
public class NoGamesLoginActivity extends LoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run after super.onCreate, which sets the layout and the click listeners.
		findViewById(R.id.ll_login_ngames).setVisibility(View.GONE);
	}
}
