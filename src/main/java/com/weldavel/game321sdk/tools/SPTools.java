/*
 * Wraps the SDK's private SharedPreferences file, which holds flags for what the floating menu
 * offers, the chosen SDK language and the id of the last account to log in. One shared SPTools
 * object serves all callers, and every write commits at once, so a value set here can be read on
 * the next call.
 */
package com.weldavel.game321sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings in one SharedPreferences file: what the floating menu shows, the SDK
 * language and the last account that logged in.
 */
public class SPTools {

	private static final String FILE_NAME = "com_weldavel_game321sdk";
	private static final String KEY_SHOW_POP = "show_pop";
	private static final String KEY_SHOW_RECHARGE = "show_recharge";
	private static final String KEY_SHOW_FACEBOOK = "show_facebook";
	private static final String KEY_SHOW_BAHAMUT = "show_bahamut";
	private static final String KEY_SHOW_FORUM = "show_forum";
	private static final String KEY_LANG = "lang";
	private static final String KEY_LAST_ACCOUNT_ID = "last_account_id";

	private static SPTools mSPTools;

	private SharedPreferences mSharedPreferences;

	public static SPTools getInstance(Context context) {
		if (mSPTools == null) {
			mSPTools = new SPTools();
		}
		// The preferences are rebound from the given context on each call, so callers fetch the
		// object through getInstance every time rather than keeping it.
		mSPTools.mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return mSPTools;
	}

	private void putBoolean(String key, boolean value) {
		// commit writes to disk before returning, not in the background.
		mSharedPreferences.edit().putBoolean(key, value).commit();
	}

	public void setShowPop(boolean isShow) {
		putBoolean(KEY_SHOW_POP, isShow);
	}

	public boolean isShowPop() {
		// Every show flag defaults to false, so a menu item stays hidden until something sets it
		// to true.
		return mSharedPreferences.getBoolean(KEY_SHOW_POP, false);
	}

	public void setShowRecharge(boolean isShow) {
		putBoolean(KEY_SHOW_RECHARGE, isShow);
	}

	public boolean isShowRecharge() {
		return mSharedPreferences.getBoolean(KEY_SHOW_RECHARGE, false);
	}

	public void setShowFacebook(boolean isShow) {
		putBoolean(KEY_SHOW_FACEBOOK, isShow);
	}

	public boolean isShowFacebook() {
		return mSharedPreferences.getBoolean(KEY_SHOW_FACEBOOK, false);
	}

	public void setShowBahamut(boolean isShow) {
		putBoolean(KEY_SHOW_BAHAMUT, isShow);
	}

	public boolean isShowBahamut() {
		return mSharedPreferences.getBoolean(KEY_SHOW_BAHAMUT, false);
	}

	public void setShowForum(boolean isShow) {
		putBoolean(KEY_SHOW_FORUM, isShow);
	}

	public boolean isShowForum() {
		return mSharedPreferences.getBoolean(KEY_SHOW_FORUM, false);
	}

	public String getLang(String defaultLang) {
		// defaultLang comes back only while no language has been set; NGameDefinition passes the
		// configured one.
		return mSharedPreferences.getString(KEY_LANG, defaultLang);
	}

	public void setLang(String lang) {
		mSharedPreferences.edit().putString(KEY_LANG, lang).commit();
	}

	public String getLastAccountId() {
		// This is null until some login calls setLastAccountId.
		return mSharedPreferences.getString(KEY_LAST_ACCOUNT_ID, null);
	}

	public void setLastAccountId(String id) {
		mSharedPreferences.edit().putString(KEY_LAST_ACCOUNT_ID, id).commit();
	}
}
