/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an activity result to the handler registered for its request code: one code each for
 * login, share and invite.
 */
public class CallbackManager {

	public static final int REQUEST_LOGIN = 0xFB00;
	public static final int REQUEST_SHARE = 0xFB01;
	public static final int REQUEST_INVITE = 0xFB02;

	/** Reads the Facebook app's answer to one request. */
	public interface ResultHandler {
		void onResult(int resultCode, Intent data);
	}

	private final Map<Integer, ResultHandler> mHandlers = new HashMap<Integer, ResultHandler>();

	public void registerHandler(int requestCode, ResultHandler handler) {
		mHandlers.put(requestCode, handler);
	}

	/** @return whether the result was one of Facebook's */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		ResultHandler handler = mHandlers.get(requestCode);
		if (handler == null) {
			return false;
		}
		handler.onResult(resultCode, data);
		return true;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
