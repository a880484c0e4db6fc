package com.weldavel.game321sdk.tools;

import android.util.Log;

/**
 * Debug log of the SDK; NGamesAgent.setDebugMode turns it on.
 */
public class LogUtil {

	public static boolean LOG = false;

	public static void d(String tag, String msg) {
		if (LOG) {
			// String.valueOf turns a null msg into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}
}
