/*
 * Static entry point for the game: it keeps one NGamesAgent bound to an Activity and one Facebook
 * share helper, forwards lifecycle calls to them, opens the login, bind and pop-menu screens, and
 * logs Facebook app events. create() builds or reuses the agent, registers a receiver for login
 * broadcasts, and fetches button visibility from the server unless setPopShowConfig ran first.
 * That receiver turns each broadcast into a UserInfo for the game's callback. Share, like and
 * invite calls do nothing until createFacebook has run, and destroy() drops both objects so the
 * next create starts fresh.
 */
package com.weldavel.game321sdk.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.weldavel.game321sdk.LoginActivity;
import com.weldavel.game321sdk.NoGamesLoginActivity;
import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.facebook.FBShareHelper;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.pop.PopMenuView;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NGamesAgent {

	public static final String LANG_TW = "zh_tw";
	public static final String LANG_CN = "zh_cn";
	public static final String LANG_EN = "en";
	public static final String LANG_TH = "th";
	public static final String LANG_FR = "fr";

	/**
	 * Process-wide instance: later create calls reuse it and keep the Activity it was first built
	 * with, even when a different Activity is passed.
	 */
	private static NGamesAgent mNGamesAgent;

	private static FBShareHelper mFBShareHelper;

	private Activity mActivity;
	
	private NGamesBroadcastReceiver mLoginBroadcast;

	public static int REQUESTCODE_SHARE_PHOTOS = 10;
	/**
	 * Set only by setPopShowConfig and never cleared here, so once local flags are chosen, every
	 * later create skips the server fetch.
	 */
	public static boolean isPopLocalConfig = false;

	private NGamesAgentCallBack mNGamesAgentCallBack;

	private NGamesAgent(Activity pActivity) {
		mActivity = pActivity;
	}

	/**
	 * Each call re-registers the receiver and replaces the callback; to use local button flags,
	 * call setPopShowConfig before this.
	 */
	public static void create(Activity pActivity, NGamesAgentCallBack pNGamesAgentCallBack) {
		if (mNGamesAgent == null) {
			mNGamesAgent = new NGamesAgent(pActivity);
		}
		mNGamesAgent.onCreate();
		mNGamesAgent.setNGamesAgentCallBack(pNGamesAgentCallBack);
		// show PopView config
		if (!isPopLocalConfig)
			getSDKConfig(pActivity);

		// Runs on every create call, not only the first.
		FacebookSdk.sdkInitialize(pActivity.getApplicationContext());
	}

	/**
	 * The share and invitation callbacks are captured only when the helper is first built; later
	 * calls just run onCreate again.
	 */
	public static void createFacebook(Activity pActivity, FBShareHelper.ShareCallBack pShareCallBack, FBShareHelper.InvitationCallBack pInvitationCallBack) {
		if (mFBShareHelper == null) {
			mFBShareHelper = new FBShareHelper(pActivity, pShareCallBack, pInvitationCallBack);
		}
		mFBShareHelper.onCreate();
	}

	/**
	 * All five flags are cleared first, so the stored state ends up matching the arguments
	 * exactly, e.g. (true, false, false, false, false) shows only the pop button.
	 */
	public static void setPopShowConfig(Activity pActivity, boolean isShowPop, boolean isShowRecharge, boolean isShowFB, boolean isShowBahamut, boolean isShowForum) {
		LogUtil.d("config", "Pop Local");
		isPopLocalConfig = true;
		SPTools.getInstance(pActivity).setShowPop(false);
		SPTools.getInstance(pActivity).setShowRecharge(false);
		SPTools.getInstance(pActivity).setShowFacebook(false);
		SPTools.getInstance(pActivity).setShowBahamut(false);
		SPTools.getInstance(pActivity).setShowForum(false);

		if (isShowPop)
			SPTools.getInstance(pActivity).setShowPop(true);

		if (isShowRecharge)
			SPTools.getInstance(pActivity).setShowRecharge(true);

		if (isShowFB)
			SPTools.getInstance(pActivity).setShowFacebook(true);

		if (isShowBahamut)
			SPTools.getInstance(pActivity).setShowBahamut(true);

		if (isShowForum)
			SPTools.getInstance(pActivity).setShowForum(true);
	}

	public static void setConfigLang(Context context, String lang) {
		NGameDefinition.setNGameLang(context, lang);

	}

	public static void setDebugMode(boolean isDebug) {
		// Global switch read by LogUtil; it affects logging for the whole SDK, not just this
		// class.
		LogUtil.LOG = isDebug;
	}

	/**
	 * Flags are reset to hidden before the request, so buttons stay hidden while it runs and
	 * afterwards if the request or parsing fails.
	 */
	public static void getSDKConfig(final Activity activity) {
		LogUtil.d("config", "Pop Net");
		SPTools.getInstance(activity).setShowPop(false);
		SPTools.getInstance(activity).setShowRecharge(false);
		SPTools.getInstance(activity).setShowFacebook(false);
		SPTools.getInstance(activity).setShowBahamut(false);
		SPTools.getInstance(activity).setShowForum(false);

		HashMap<String, String> dataMap = new HashMap<String, String>();
		NetWork netWork = new NetWork();
		netWork.asyncHttp(activity, "gameIcon", dataMap);
		netWork.setNetCallBack(new NetCallBack() {

			@Override
			public void onResult(int resultCode, String msg, String result) {
				LogUtil.d("config", result);
				// Only REQUEST_RESULT_OK is handled; any other result code leaves every flag off.
				switch (resultCode) {
				case NetWork.REQUEST_RESULT_OK:
					try {
						JSONObject resultJSON = new JSONObject(result);
						// getJSONObject throws when "btns" is missing, which lands in the catch
						// with all flags still off; the recharge flag sits at the top level under
						// "data", the others inside "btns".
						JSONObject btnsJson = resultJSON.getJSONObject("btns");
						int isShowRecharge = resultJSON.optInt("data");
						int isShowPop = btnsJson.optInt("main_btn");
						int isShowFB = btnsJson.optInt("fb_btn");
						int isShowBahamut = btnsJson.optInt("bahamut_btn");
						int isShowForum = btnsJson.optInt("forum_btn");

						// Only the value 1 turns a button on; 0, other numbers or a missing key
						// (optInt gives 0) leave it hidden.
						if (isShowPop == 1)
							SPTools.getInstance(activity).setShowPop(true);

						if (isShowRecharge == 1)
							SPTools.getInstance(activity).setShowRecharge(true);

						if (isShowFB == 1)
							SPTools.getInstance(activity).setShowFacebook(true);

						if (isShowBahamut == 1)
							SPTools.getInstance(activity).setShowBahamut(true);

						if (isShowForum == 1)
							SPTools.getInstance(activity).setShowForum(true);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}

			}
		});
	}

	public static void toLogin(Activity activity) {
		// The stored login setting must be the exact string "true" to open LoginActivity; any
		// other value opens NoGamesLoginActivity.
		if (NGameDefinition.getNGamesLogin(activity).equals("true")) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			activity.startActivity(new Intent(activity, NoGamesLoginActivity.class));
		}
	}

	public static void toBind(Activity activity) {
		activity.startActivity(new Intent(activity, SelectBindActivity.class));
	}

	public static void toRecharge(Activity activity) {
		PopMenuView.showRechargeDialog(activity);
	}

	public static void toFacebookFans(Activity activity) {
		PopMenuView.showFacebookFans(activity);
	}

	public static void toBahamut(Activity activity) {
		PopMenuView.showBahamut(activity);
	}

	public static void toForum(Activity activity) {
		PopMenuView.showforum(activity);
	}

	/**
	 * Set call function recharge user information
	 * 
	 * @param pUserId
	 * @param pUserType
	 *            - guest/ngames/facebook
	 * @param pServerId
	 * @param pCharacterName
	 */
	public static void setRechargeUserInfo(String pUserId, String pUserType, String pServerId, String pCharacterName) {
		PopMenuView.setRechargeUserInfo(pUserId, pUserType, pServerId, pCharacterName);
	}

	/**
	 * Maps the numeric account type to the name PopMenuView expects, e.g. "2" becomes "facebook";
	 * null, empty or an unmatched number such as "5" gives null.
	 */
	public static String getRechargeUserType(String pAccountType) {
		String lAccountType = null;
		if (!TextUtils.isEmpty(pAccountType)) {
			// A non-numeric string makes parseInt throw NumberFormatException, which is not caught
			// here.
			switch (Integer.parseInt(pAccountType)) {
			case 0:
				lAccountType = "guest";
				break;
			case 1:
				lAccountType = "ngames";
				break;
			case 2:
				lAccountType = "facebook";
				break;
			default:
				break;
			}
		}
		return lAccountType;
	}

	/*************************** Facebook Share **********************************/

	public static void facebookShare(Activity pActivity, String pContentTitle, String pContentDescription, String pContentURL, String pImageURL) {
		// Every Facebook helper call below is silently skipped while createFacebook has not run or
		// after destroy.
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebook(pActivity, pContentTitle, pContentDescription, pContentURL, pImageURL);
		}
	}

	public static void facebookSharePhotos(Activity pActivity, Bitmap pBitmap) {
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(pActivity, pBitmap);
		}
	}

	public static void facebookSharePhotos(Activity pActivity, Uri pImageUri) {
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(pActivity, pImageUri);
		}
	}

	public static void facebookSharePhotos(Activity pActivity, String pResourcePath) {
		if (mFBShareHelper != null) {
			mFBShareHelper.shareFacebookPhotos(pActivity, pResourcePath);
		}
	}

	public static void facebookInvitation(String appLinkUrl, String previewImageUrl) {
		if (mFBShareHelper != null) {
			mFBShareHelper.invitationApp(appLinkUrl, previewImageUrl);
		}
	}

	/**
	 * Reports false when the helper does not exist, without asking Facebook.
	 */
	public static boolean canFacebookSharePhotos() {
		boolean result = false;
		if (mFBShareHelper != null) {
			result = mFBShareHelper.canFacebookSharePhotos();
		}

		return result;
	}

	public static void clearFacebookSession() {
		LoginManager lFacebookManager = LoginManager.getInstance();
		lFacebookManager.logOut();
	}

	/**
	 * Log Facebook purchase app event.<br>
	 * 
	 * Please use this function for pay purchase.
	 * @param pContext context
	 * @param pPurchaseAmount purchase amount of money
	 * @param pCurrencyCode the three letters that represent the currency.<br>
	 * Ex. Thailand : THB, TW : TWD
	 */
	public static void facebookLogPurchase(Context pContext, double pPurchaseAmount, String pCurrencyCode) {
		AppEventsLogger logger = AppEventsLogger.newLogger(pContext);
		// BigDecimal.valueOf goes through the double's string form, so 9.99 is logged as 9.99;
		// Currency.getInstance throws IllegalArgumentException for an unknown code such as "XYZ".
		logger.logPurchase(BigDecimal.valueOf(pPurchaseAmount), Currency.getInstance(pCurrencyCode));
	}

	/**
	 * Log Facebook purchase and analytics app event. <br>
	 * 
	 * Please use this function for pay purchase.
	 * @param pContext context application or activity
	 * @param pPurchaseAmount purchase amount of money
	 * @param pCurrencyCode the three letters that represent the currency.<br>
	 * Ex. Thailand : THB, TW : TWD
	 * @param pParameters Bundle key value data e.g. user name or user id.
	 */
	public static void facebookSavePurchase(Context pContext, double pPurchaseAmount, String pCurrencyCode, Bundle pParameters) {
		AppEventsLogger logger = AppEventsLogger.newLogger(pContext);
		// Same conversion as facebookLogPurchase, with the Bundle sent as extra event parameters.
		logger.logPurchase(BigDecimal.valueOf(pPurchaseAmount), Currency.getInstance(pCurrencyCode), pParameters);
	}

	public static void facebookLike(String objectId) {
		if (mFBShareHelper != null) {
			mFBShareHelper.facebookLike(objectId);
		}
	}

	public static void resume() {
		if (mFBShareHelper != null) {
			mFBShareHelper.onResume();
		}
	}

	public static void pause() {
		if (mFBShareHelper != null) {
			mFBShareHelper.onPause();
		}
	}

	public static void saveInstanceState(Bundle pOutState) {
		if (mFBShareHelper != null) {
			mFBShareHelper.onSaveInstanceState(pOutState);
		}
	}

	public static void activityResult(int requestCode, int resultCode, Intent data) {
		if (mFBShareHelper != null) {
			mFBShareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Both references are nulled after their cleanup so a later createFacebook or create builds
	 * new objects.
	 */
	public static void destroy() {
		if (mFBShareHelper != null) {
			mFBShareHelper.onDestroy();
			mFBShareHelper = null;
		}
		if (mNGamesAgent != null) {
			// Unregisters the login receiver and drops the Activity before the static reference is
			// cleared.
			mNGamesAgent.onDestroy();
			mNGamesAgent = null;
		}
	}

	public static void restart() {
		if (mNGamesAgent != null) {
			mNGamesAgent.onRestart();
		}
	}

	public static void configurationChanged(Configuration pNewConfig) {
		if (mNGamesAgent != null) {
			mNGamesAgent.onConfigurationChanged(pNewConfig);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Logs the new locale's language, then lets NGameDefinition reapply the SDK language to
		// the held Activity.
		LogUtil.d("", "onConfigurationChanged:" + newConfig.locale.getLanguage());
		NGameDefinition.switchSDKLanguage(mActivity);
	}

	public void onCreate() {
		// Unregisters the receiver from an earlier create before registering a new one, so
		// repeated create calls leave one registration only.
		if (mLoginBroadcast != null) {
			mActivity.unregisterReceiver(mLoginBroadcast);
		}
		mLoginBroadcast = new NGamesBroadcastReceiver();
		IntentFilter filter = new IntentFilter("com.game321.broadcast");
		// Only senders holding the package-specific NGAMES_LOGIN permission can reach this
		// receiver.
		mActivity.registerReceiver(mLoginBroadcast, filter, mActivity.getPackageName() + ".permission.NGAMES_LOGIN", null);
	}

	public void onRestart() {
		// Called through restart() so the SDK language is reapplied when the Activity comes back.
		NGameDefinition.switchSDKLanguage(mActivity);
	}

	public void onDestroy() {
		// Clears the callback, receiver and Activity so nothing keeps the Activity alive after
		// destroy.
		mActivity.unregisterReceiver(mLoginBroadcast);
		mNGamesAgentCallBack = null;
		mLoginBroadcast = null;
		mActivity = null;
	}

	/**
	 * Inner class, so it reads the agent's current callback at delivery time, not the one present
	 * at registration.
	 */
	class NGamesBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again even though the filter already limits it, so only this
			// action updates the pop view and reaches the callback.
			if ("com.game321.broadcast".equals(intent.getAction())) {
				// update pop view ui
				PopMenuView.mAccountType = intent.getStringExtra("account_type");
				PopMenuView.updatePopViewUI();

				UserInfo lUserInfo = new UserInfo();
				lUserInfo.setId(intent.getStringExtra("id"));
				lUserInfo.setUserName(intent.getStringExtra("account"));
				lUserInfo.setUserType(intent.getStringExtra("account_type"));
				lUserInfo.setServiceToken(intent.getStringExtra("service_token"));
				lUserInfo.setEmail(intent.getStringExtra("email"));
				// A broadcast without "broadcast_type" is treated as type 1.
				lUserInfo.setMessageType(intent.getIntExtra("broadcast_type", 1));
				// Broadcasts arriving before a callback is set, or after onDestroy cleared it,
				// only update the pop view.
				if (mNGamesAgentCallBack != null) {
					mNGamesAgentCallBack.onLogin(lUserInfo);
				}
			}

		}
	}

	public static void facebookCompletedRegistration(Context pContext) {
		AppEventsLogger logger = AppEventsLogger.newLogger(pContext);
		// Standard Facebook event name for a completed registration.
		logger.logEvent("fb_mobile_complete_registration");
	}

	public static void facebookLevel(Context pContext, int level) {
		AppEventsLogger logger = AppEventsLogger.newLogger(pContext);
		// Sends the level as the event's value under the standard level-achieved event name.
		logger.logEvent("fb_mobile_level_achieved", level);
	}

	public void setNGamesAgentCallBack(NGamesAgentCallBack pNGamesAgentCallBack) {
		mNGamesAgentCallBack = pNGamesAgentCallBack;
	}

	public interface NGamesAgentCallBack {
		/**
		 * Called on the main thread from the broadcast receiver with the fields read from the
		 * login broadcast.
		 */
		public void onLogin(UserInfo pUser);
	}

}
