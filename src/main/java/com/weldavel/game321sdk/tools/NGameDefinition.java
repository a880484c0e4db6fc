package com.weldavel.game321sdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.util.GuestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The game's settings (assets/ngames.properties, read once), the server's addresses and what
 * follows a login.
 */
public class NGameDefinition {

	private static final String CONFIG_FILE = "ngames.properties";
	public static final String BROADCAST_ACTION = "com.game321.broadcast";

	/**
	 * Loaded once per process; later calls use it whatever context they pass.
	 */
	private static Properties sConfig;

	private static String getConfig(Context context, String key) {
		// A missing or unreadable file still leaves an empty sConfig. Every key then reads "" and
		// the file is never read again.
		if (sConfig == null) {
			Properties config = new Properties();
			try {
				InputStream in = context.getAssets().open(CONFIG_FILE);
				config.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			sConfig = config;
		}
		return sConfig.getProperty(key, "");
	}

	public static String getNGameAppID(Context context) {
		return getConfig(context, "app_id");
	}

	/** "true" when players may log in with an NGames account */
	public static String getNGamesLogin(Context context) {
		return getConfig(context, "ngames_login");
	}

	/** "true" when top-up goes through MyCard */
	public static String getNGameMyCard(Context context) {
		return getConfig(context, "mycard");
	}

	public static String getNGameFacebookFans(Context context) {
		return getConfig(context, "facebook_fans");
	}

	public static String getNGameBahamut(Context context) {
		return getConfig(context, "bahamut");
	}

	public static String getNGameForum(Context context) {
		return getConfig(context, "forum");
	}

	/** The SDK language: the one set last, else the configured one. */
	public static String getNGameLang(Context context) {
		// A language set through setNGameLang wins over the one in the file.
		return SPTools.getInstance(context).getLang(getConfig(context, "lang"));
	}

	public static void setNGameLang(Context context, String lang) {
		SPTools.getInstance(context).setLang(lang);
	}

	/**
	 * Shows the activity's resources in the SDK language (zh_tw, zh_cn, en, th, fr).
	 */
	public static void switchSDKLanguage(Activity activity) {
		String[] lang = getNGameLang(activity).split("_");
		Resources resources = activity.getResources();
		Configuration config = resources.getConfiguration();
		// "zh_tw" gives Locale("zh", "TW") and "en" gives Locale("en").
		config.locale = lang.length > 1 ? new Locale(lang[0], lang[1].toUpperCase(Locale.US)) : new Locale(lang[0]);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public static String getMethodUrl(Context context, String method) {
		// The method is appended with no separator, so server_url must end with its own separator.
		return getConfig(context, "server_url") + method;
	}

	/**
	 * The form body of a request: app_id, then every key of dataMap that has a value.
	 */
	public static String getRequestParams(Context context, HashMap<String, String> dataMap) {
		// app_id always comes first, even when empty. The order of the rest follows the HashMap
		// and is not fixed. For {username="a b"} the body is app_id=…&username=a+b.
		StringBuilder params = new StringBuilder("app_id=").append(encode(getNGameAppID(context)));
		for (Map.Entry<String, String> entry : dataMap.entrySet()) {
			// Null values are left out, while "" is still sent as "key=".
			if (entry.getValue() != null) {
				params.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			}
		}
		return params.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support.
			throw new IllegalStateException(e);
		}
	}

	/** @return the guest id saved on this device, or null */
	public static String getGuestID(Context context) {
		try {
			// An IOException counts as no guest saved.
			return GuestUtil.getLocalGuest(context);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getLastAccountId(Context context) {
		return SPTools.getInstance(context).getLastAccountId();
	}

	/**
	 * Saves the account, remembers it as the last one and tells the game (NGamesAgent's
	 * receiver).
	 *
	 * @param token the Facebook access token of a Facebook account
	 * @param serviceToken the game server's token
	 * @param accountType "0" guest, "1" NGames, "2" Facebook
	 * @param broadcastType 1 login, 2 bind, 3 register, 4 register and bind
	 */
	public static void onLoginSuccess(Context context, String id, String name, String email, String token,
			String serviceToken, String accountType, int broadcastType, String password) {
		// accountType must be a decimal string, or parseInt throws before anything is saved.
		DBTools.saveAccount(context, new User(id, name, Integer.parseInt(accountType), password, email, token,
				serviceToken, null));
		SPTools.getInstance(context).setLastAccountId(id);

		Intent intent = new Intent(BROADCAST_ACTION);
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		intent.putExtra("id", id);
		intent.putExtra("account", name);
		// account_type goes out as a String but broadcast_type as an int, and receivers must read
		// them so.
		intent.putExtra("account_type", accountType);
		intent.putExtra("service_token", serviceToken);
		intent.putExtra("email", email);
		intent.putExtra("broadcast_type", broadcastType);
		context.sendBroadcast(intent);
	}
}
