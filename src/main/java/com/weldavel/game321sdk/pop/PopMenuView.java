/*
 * Builds a horizontal floating menu strip. setConfig clears the strip, calls addButton to inflate
 * the button row, then adds a weighted filler; which side the filler goes on depends on the mode.
 * Each button's visibility is fixed at build time from mAccountType and SPTools flags. Clicks go
 * through onClick to open the bind screen, the recharge dialog, external links, or a confirmation
 * that removes the menu through PopWindowManager. The user info, bindBtn and the menu callback are
 * static, so every instance shares them: setRechargeUserInfo feeds the recharge dialogs, and
 * updatePopViewUI toggles the last-built bind button.
 */
package com.weldavel.game321sdk.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.view.RechargeDialog;

public class PopMenuView extends LinearLayout implements View.OnClickListener {
	public static final String TAG = "PopMenuView";

	public static final int MODE_MENU_LEFT = 1;
	public static final int MODE_MENU_RIGHT = 2;

	public static final int TYPE_MENU_BING = 1;
	public static final int TYPE_MENU_TOPUP = 2;
	public static final int TYPE_MENU_COMMENT = 3;
	public static final int TYPE_MENU_BBS = 4;
	/**
	 * Shared by all instances and by the static showRechargeDialog; these stay empty strings until
	 * setRechargeUserInfo is called.
	 */
	public static String mUserid = "";
	public static String mUsertype = "";
	public static String mUSid = "";
	public static String mCharacterName = "";
	/**
	 * The value "0" shows the bind button; any other value, including null, hides it.
	 */
	public static String mAccountType = Integer.toString(0);
	/**
	 * A single callback is shared by all menus, and onDestroy on any instance clears it.
	 */
	private static NGamesMenuCallBack mNGamesMenuCallBack = null;
	public int menuMode;
	public Context mContext;

	/**
	 * Static so that updatePopViewUI can reach it; each addButton call replaces it with the newest
	 * menu's button.
	 */
	static Button bindBtn;
	Button rechargeBtn;
	Button bbsBtn;
	Button bahamutBtn;
	Button forumBtn;

	Button hideBtn;

	public PopMenuView(Context context) {
		super(context);

		menuMode = MODE_MENU_LEFT;
		// No buttons exist until setConfig is called, so onClick matches nothing before then.
		init(context);
	}

	public void init(Context context) {
		mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(bindBtn)) {
			mContext.startActivity(new Intent(mContext,
					SelectBindActivity.class));
		} else if (v.equals(rechargeBtn)) {
			showRechargeDialog();
		} else if (v.equals(bbsBtn)) {
			showFacebookFans(mContext);
		} else if (v.equals(bahamutBtn)) {
			showBahamut(mContext);
		} else if (v.equals(forumBtn)) {
			showforum(mContext);
		} else if (v.equals(hideBtn)) {
			// Removal happens only on confirm; the negative button just lets the dialog close.
			new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.com_weldavel_hide_pop))
			.setPositiveButton(getResources().getString(R.string.com_weldavel_confirm), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dlg, int which) {
					PopWindowManager.removePopView(mContext);
				}
			}).setNegativeButton(getResources().getString(R.string.com_weldavel_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dlg, int which) {

				}
			}).show();
		}
	}

	/***
	 * 常规充值
	 */
	public void showRechargeDialog() {

		String gameid = NGameDefinition.getNGameAppID(mContext);
		// mContext must be an Activity here, or the cast throws ClassCastException.
		RechargeDialog rechargeDialog = RechargeDialog.recharge(
				(Activity) mContext, gameid, mUserid, mUSid, mCharacterName,
				mUsertype);
		// The callback gets the dialog returned by RechargeDialog.recharge, but only when a
		// callback has been set.
		if(mNGamesMenuCallBack!=null){
			mNGamesMenuCallBack.onRechargeMenuShow(rechargeDialog);
		}

	}

	/***
	 * 常规充值
	 */
	public static void showRechargeDialog(Activity activity) {

		String gameid = NGameDefinition.getNGameAppID(activity);
		RechargeDialog rechargeDialog = RechargeDialog.recharge(activity,
				gameid, mUserid, mUSid, mCharacterName, mUsertype);
		if(mNGamesMenuCallBack!=null){
			mNGamesMenuCallBack.onRechargeMenuShow(rechargeDialog);
		}

	}

	public static void showFacebookFans(Context context) {
		String addr = NGameDefinition.getNGameFacebookFans(context);
		// If no address is configured, the method only logs and starts no intent; the same holds
		// for the Bahamut and forum links below.
		if (!TextUtils.isEmpty(addr)) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(addr));
			context.startActivity(intent);
		} else {
			LogUtil.d(TAG, "配置文件中未设置粉丝页。");
		}
	}

	public static void showBahamut(Context context) {
		String addr = NGameDefinition.getNGameBahamut(context);
		if (!TextUtils.isEmpty(addr)) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(addr));
			context.startActivity(intent);
		} else {
			LogUtil.d(TAG, "配置文件中未设置巴哈姆特。");
		}
	}

	public static void showforum(Context context) {
		String addr = NGameDefinition.getNGameForum(context);
		if (!TextUtils.isEmpty(addr)) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(addr));
			context.startActivity(intent);
		} else {
			LogUtil.d(TAG, "配置文件中未设置论坛。");
		}
	}

	public void setConfig(int mode) {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		removeAllViews();

		menuMode = mode;
		addButton();

		// The filler has weight 1. In left mode it is appended after the buttons; in any other
		// mode it is inserted at index 0, so the buttons end up on the opposite side.
		if (mode == MODE_MENU_LEFT) {
			LinearLayout ll_line = new LinearLayout(mContext);
			LinearLayout.LayoutParams param_line = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			ll_line.setBackgroundResource(R.drawable.com_weldavel_pop_menu_bg_right_normal);
			addView(ll_line, param_line);

		} else {
			LinearLayout ll_line = new LinearLayout(mContext);
			LinearLayout.LayoutParams param_line = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			ll_line.setBackgroundResource(R.drawable.com_weldavel_pop_menu_bg_left_normal);
			addView(ll_line, 0, param_line);

		}
	}

	public void addButton() {
		LinearLayout ll_button = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.com_weldavel_pop_menu_item, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);

		bindBtn = (Button) ll_button.findViewById(R.id.pop_menu_bind_btn);
		bindBtn.setOnClickListener(this);
		// Same "0" rule that updatePopViewUI applies later when mAccountType changes.
		if (Integer.toString(0).equals(mAccountType)) {
			bindBtn.setVisibility(View.VISIBLE);
		} else {
			bindBtn.setVisibility(View.GONE);
		}

		rechargeBtn = (Button) ll_button.findViewById(R.id.pop_menu_recharge_btn);
		rechargeBtn.setOnClickListener(this);
		// The recharge, Facebook, Bahamut and forum flags are read only here; if they change, the
		// buttons update only after setConfig runs again.
		if (SPTools.getInstance(mContext).isShowRecharge()) {
			rechargeBtn.setVisibility(View.VISIBLE);
		} else {
			rechargeBtn.setVisibility(View.GONE);
		}

		bbsBtn = (Button) ll_button.findViewById(R.id.pop_menu_bbs_btn);
		bbsBtn.setOnClickListener(this);
		if (SPTools.getInstance(mContext).isShowFacebook()) {
			bbsBtn.setVisibility(View.VISIBLE);
		} else {
			bbsBtn.setVisibility(View.GONE);
		}

		bahamutBtn = (Button) ll_button.findViewById(R.id.pop_menu_bahamut_btn);
		bahamutBtn.setOnClickListener(this);
		if (SPTools.getInstance(mContext).isShowBahamut()) {
			bahamutBtn.setVisibility(View.VISIBLE);
		} else {
			bahamutBtn.setVisibility(View.GONE);
		}

		forumBtn = (Button) ll_button.findViewById(R.id.pop_menu_forum_btn);
		forumBtn.setOnClickListener(this);
		if (SPTools.getInstance(mContext).isShowForum()) {
			forumBtn.setVisibility(View.VISIBLE);
		} else {
			forumBtn.setVisibility(View.GONE);
		}

		// The hide button is always visible, so the menu can always be dismissed.
		hideBtn = (Button) ll_button.findViewById(R.id.pop_menu_hide_btn);
		hideBtn.setOnClickListener(this);

		// The row also has weight 1, so it and the filler split the leftover width equally.
		addView(ll_button, params);

	}

	public void onDestroy() {
		// This clears the static callback, which affects every other instance too.
		mNGamesMenuCallBack = null;
	}

	/***
	 * 设置充值时候的用户信息
	 * 
	 * @param userid
	 * @param userType
	 * @param sid
	 * @param characterName
	 */
	public static void setRechargeUserInfo(String userid, String userType,
			String sid, String characterName) {
		mUserid = userid;
		mUsertype = userType;
		mUSid = sid;
		mCharacterName = characterName;

	}

	public static void updatePopViewUI() {
		if (bindBtn != null) {
			// Does nothing before any menu has been built; after that, only the most recently
			// built bind button changes.
			if (!TextUtils.isEmpty(mAccountType)
					&& Integer.toString(0).equals(mAccountType)) {
				bindBtn.setVisibility(View.VISIBLE);
			} else {
				bindBtn.setVisibility(View.GONE);
			}
		}
	}
	
	public static void setNGamesMenuCallBack(NGamesMenuCallBack nGamesMenuCallBack){
		mNGamesMenuCallBack = nGamesMenuCallBack;
	}

	public interface NGamesMenuCallBack {
		public void onRechargeMenuShow(RechargeDialog rechargeDialog);
	}
}
