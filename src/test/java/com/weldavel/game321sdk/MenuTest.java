/*
 * Tests of the recharge page, the top-up form, the SDK settings fetched from the server and the
 * floating menu. chargeUrl reads back the URL loaded by the newest RechargeDialog's WebView.
 * config() lets a test change the properties for itself. Menu tests depend on the show flags set
 * with setPopShowConfig and on whether the current player is a guest.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.weldavel.game321sdk.pop.PopWindowManager;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.view.RechargeDialog;

import example.ExampleGameActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends SdkTestCase {

	/**
	 * Every expected URL is this prefix plus the query in a fixed order: app_id, userid, sid,
	 * username, user_type, lang, and then way when it is set.
	 */
	private static final String CHARGE = "https://www.sdk-vendor.example/charge/mobile?";

	/** The URL that the last recharge dialog's WebView loaded. */
	private static String chargeUrl() {
		// Dialogs are scanned from newest to oldest, so the latest recharge dialog wins. The
		// result is null if none was shown.
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i) instanceof RechargeDialog) {
				return shadowOf((WebView) dialogs.get(i).findViewById(R.id.recharge_web_view)).getLastLoadedUrl();
			}
		}
		return null;
	}

	private void assertShown(boolean shown, int id) {
		// A hidden button is GONE, not INVISIBLE.
		assertEquals(shown ? View.VISIBLE : View.GONE, game.findViewById(id).getVisibility());
	}

	@Test
	public void rechargeLoadsTheChargePageForThePlayer() throws Exception {
		// The player values are stored first and then used by toRecharge. For example u1, ngames,
		// s1 and Hero give userid=u1&sid=s1&username=Hero&user_type=ngames, with lang=en by
		// default.
		NGamesAgent.setRechargeUserInfo("u1", "ngames", "s1", "Hero");
		NGamesAgent.toRecharge(game);
		assertEquals(CHARGE + "app_id=1001&userid=u1&sid=s1&username=Hero&user_type=ngames&lang=en", chargeUrl());

		// Setting mycard to true adds way=mycard at the end, and after setConfigLang the language
		// reads lang=th.
		config().setProperty("mycard", "true");
		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_TH);
		RechargeDialog.recharge(game, "", "u2", "s2", "Hero", "guest");
		assertEquals(CHARGE + "app_id=1001&userid=u2&sid=s2&username=Hero&user_type=guest&lang=th&way=mycard", chargeUrl());
	}

	@Test
	public void topupFormSubmitsItsValues() {
		TopupParamActivity form = Robolectric.buildActivity(TopupParamActivity.class).setup().get();
		type(form, R.id.edt_topup_param_sid, "9");
		// The form fills usertype on its own later, so the test waits for it before submitting.
		waitFor(() -> form.usertype != null);
		click(form, R.id.btn_submit);
		// Only sid was typed. The userid, username and user type are the values the form loaded
		// itself.
		assertEquals(CHARGE + "app_id=1001&userid=53865&sid=9&username=demo_user&user_type=ngames&lang=en", chargeUrl());
	}

	@Test
	public void sdkConfigComesFromTheServerUnlessSetLocally() {
		SPTools settings = SPTools.getInstance(game);
		// Waits until the first settings load leaves isShowPop true, before the server's answer is
		// changed.
		waitFor(settings::isShowPop);
		// With the server's Facebook and recharge flags set to 0, a new fetch turns those two off
		// and leaves Bahamut and forum on.
		server.fbBtn = 0;
		server.recharge = 0;
		NGamesAgent.getSDKConfig(game);
		waitFor(settings::isShowPop);
		assertFalse(settings.isShowFacebook());
		assertFalse(settings.isShowRecharge());
		assertTrue(settings.isShowBahamut() && settings.isShowForum());

		// As the assertions read them, these flags are pop, recharge, bbs, Bahamut and forum.
		// After the game is rebuilt, the local values still hold over the server's.
		NGamesAgent.setPopShowConfig(game, false, true, false, false, false);
		// The old game activity is torn down before a new one is built.
		gameController.pause().stop().destroy();
		game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		assertTrue(settings.isShowRecharge());
		assertFalse(settings.isShowPop());
	}

	@Test
	public void menuShowsTheAllowedButtonsAndBindOnlyForAGuest() {
		NGamesAgent.setPopShowConfig(game, true, true, false, true, false);
		// A guest login shows the bind button alongside the allowed buttons.
		loginAsGuest();
		assertShown(true, R.id.pop_menu_bind_btn);
		assertShown(true, R.id.pop_menu_recharge_btn);
		assertShown(false, R.id.pop_menu_bbs_btn);
		assertShown(true, R.id.pop_menu_bahamut_btn);
		assertShown(false, R.id.pop_menu_forum_btn);
		assertShown(true, R.id.pop_menu_hide_btn);

		// A login with user type "1" hides the bind button, and player(2) waits for this second
		// login.
		NGameDefinition.onLoginSuccess(game, "7", "player01", "", "", "token", "1", 1, "secret1");
		player(2);
		assertShown(false, R.id.pop_menu_bind_btn);
	}

	@Test
	public void menuButtonsOpenTheirTargetsAndHideRemovesIt() throws Exception {
		// With no links configured yet, toForum starts no activity.
		NGamesAgent.toForum(game);
		assertNull(shadowOf(game).getNextStartedActivity());
		config().setProperty("facebook_fans", "https://fans.example/game");
		config().setProperty("bahamut", "https://bahamut.example/game");
		config().setProperty("forum", "https://forum.example/game");
		NGamesAgent.setPopShowConfig(game, true, true, true, true, true);
		// The menu is built again so the new links and flags take effect.
		PopWindowManager.createPopView(game);

		click(game, R.id.pop_menu_bind_btn);
		assertEquals(SelectBindActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		click(game, R.id.pop_menu_recharge_btn);
		assertTrue(chargeUrl().startsWith(CHARGE + "app_id=1001"));
		// Each button is paired by index with the page it should open through ACTION_VIEW.
		int[] links = { R.id.pop_menu_bbs_btn, R.id.pop_menu_bahamut_btn, R.id.pop_menu_forum_btn };
		String[] pages = { "https://fans.example/game", "https://bahamut.example/game", "https://forum.example/game" };
		for (int i = 0; i < links.length; i++) {
			click(game, links[i]);
			Intent page = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}

		click(game, R.id.pop_menu_hide_btn);
		assertEquals(game.getString(R.string.com_weldavel_hide_pop), LoginTest.message(ShadowAlertDialog.getLatestAlertDialog()));
		// Confirming the dialog removes the menu, but not at once, so the test waits for the view
		// to go.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> game.findViewById(R.id.pop_menu_hide_btn) == null);
	}

	@Test
	public void restartShowsTheSdkLanguage() {
		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_CN);
		// Restart applies the SDK language, and LANG_CN gives the simplified Chinese locale.
		NGamesAgent.restart();
		assertEquals(Locale.SIMPLIFIED_CHINESE, game.getResources().getConfiguration().locale);
	}
}
