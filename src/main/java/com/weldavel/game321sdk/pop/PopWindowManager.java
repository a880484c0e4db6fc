package com.weldavel.game321sdk.pop;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.weldavel.game321sdk.tools.SPTools;

/**
 * Puts the floating menu on top of the game's screen and takes it off.
 */
public class PopWindowManager {

	/**
	 * Static, so only one menu exists at a time. It keeps its activity's view until removed.
	 */
	private static PopMenuView mPopMenuView;

	/**
	 * Shows the menu when the SDK config allows it (SPTools.isShowPop). Call it once the player
	 * has logged in: NGamesAgent.create asks the server for the config.
	 */
	public static void createPopView(Activity activity) {
		// Removing first means a second call replaces the menu instead of stacking another one.
		removePopView(activity);
		if (SPTools.getInstance(activity).isShowPop()) {
			mPopMenuView = new PopMenuView(activity);
			mPopMenuView.setConfig(PopMenuView.MODE_MENU_LEFT);
			activity.addContentView(mPopMenuView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Does nothing when no menu is shown.
	 */
	public static void removePopView(Context context) {
		if (mPopMenuView != null) {
			((ViewGroup) mPopMenuView.getParent()).removeView(mPopMenuView);
			mPopMenuView.onDestroy();
			mPopMenuView = null;
		}
	}
}
