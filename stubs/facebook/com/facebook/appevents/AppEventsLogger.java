/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/** App events go to the log (tag AppEventsLogger) instead of Facebook. */
public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp " + context.getClass().getName());
	}

	public static void deactivateApp(Context context) {
		Log.i(TAG, "deactivateApp " + context.getClass().getName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		logPurchase(purchaseAmount, currency, null);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
		Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode()
				+ (parameters == null ? "" : " " + parameters));
	}

	public void logEvent(String eventName) {
		Log.i(TAG, eventName);
	}

	public void logEvent(String eventName, double valueToSum) {
		Log.i(TAG, eventName + " " + valueToSum);
	}
}
