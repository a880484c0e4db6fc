/*
 * Helpers for the SDK's two dialog kinds: a waiting dialog the caller must cancel when its request
 * answers, and an alert with one button.
 */
package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

	/**
	 * Shows a waiting dialog with the given message; the caller cancels it.
	 */
	public static ProgressDialog showProgressView(Activity activity, int msg) {
		ProgressDialog progress = new ProgressDialog(activity);
		progress.setMessage(activity.getString(msg));
		progress.setCanceledOnTouchOutside(false);
		progress.show();
		return progress;
	}

	public static AlertDialog showDialog(Activity activity, int title, String msg, int button) {
		// A null listener means the button only dismisses the dialog.
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(button, null).show();
	}
}
