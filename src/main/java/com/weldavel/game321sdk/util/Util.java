package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Util {

	public static void writeFileSdcard(String fileName, String message) {
		try {
			// fileName is a full path, and any existing file is overwritten.
			FileOutputStream out = new FileOutputStream(fileName);
			out.write(message.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean getFileIsExist(String path) {
		return new File(path).exists();
	}

	/**
	 * The device's id. Apps may no longer read the IMEI, so this is ANDROID_ID.
	 */
	public static String getIMEI(Context context) {
		// ANDROID_ID can change after a factory reset.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A Game321 account name: a letter, then letters or digits, 6 to 16 in all.
	 */
	public static boolean isGame321UserName(String userName) {
		// "player01" passes, while "1player" (leading digit) and "abc" (too short) fail.
		return userName.matches("[a-zA-Z][a-zA-Z0-9]{5,15}");
	}

	public static boolean isFirstLetter(String str) {
		// Only the first character is checked, and "" fails.
		return str.matches("[a-zA-Z].*");
	}

	/**
	 * Disables the view for the given time, so that a second tap does nothing.
	 */
	public static void preventDoubleClick(final View view, long time) {
		// time is in milliseconds, e.g. 1000 in NGamesLoginActivity.
		view.setEnabled(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
			}
		}, time);
	}

	/**
	 * Sizes the dialog to the given fractions of the screen's width and height.
	 */
	public static void setDialogWidth(Activity activity, Dialog dialog, double width, double height) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Fractions are cast down: 1080 px × 0.8 gives 864 px.
		params.width = (int) (metrics.widthPixels * width);
		params.height = (int) (metrics.heightPixels * height);
		dialog.getWindow().setAttributes(params);
	}
}
