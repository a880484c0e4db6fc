/*
 * Tests of the login screens, LoginActivity, NGamesLoginActivity and NoGamesLoginActivity, run
 * against the local game server. Each test opens the next screen with next(), clicks and types
 * into its views, and waits with player(n) for the n-th UserInfo the game is given. Accounts saved
 * by one login within a test change what a later LoginActivity shows. Failure cases check the
 * message shown and that the game got no new login.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends SdkTestCase {

	@Test
	public void facebookLoginReachesTheGame() {
		NGamesAgent.toLogin(game);
		LoginActivity login = next(game, LoginActivity.class);
		click(login, R.id.ll_login_facebook);
		// The login activity started the Facebook request, so the answer goes to it and not to the
		// game.
		facebookAnswers(login, Activity.RESULT_OK, facebookLogin("fb-token", "77"));

		// Waits for the first UserInfo delivered through the game's login callback. The Facebook
		// path reports user type "2" and a generated name.
		UserInfo player = player(1);
		assertEquals("2", player.getUserType());
		assertEquals("Facebook user " + player.getId(), player.getUserName());
		assertEquals("", player.getEmail());
		// The Facebook token is kept in the saved account row, here the only row.
		assertEquals("fb-token", DBTools.getAccountList(login).get(0).getToken());
		assertTrue(login.isFinishing());
	}

	@Test
	public void ngamesAccountLoginReachesTheGame() {
		// The account is first registered on the server through game321Sign, so the login that
		// follows can succeed.
		post("game321Sign", "username", "player01", "password", "secret1");
		NGamesAgent.toLogin(game);
		click(next(game, LoginActivity.class), R.id.ll_login_ngames);
		NGamesLoginActivity login = next(game, NGamesLoginActivity.class);
		type(login, R.id.input_account_edt, "player01");
		type(login, R.id.input_password_edt, "secret1");
		click(login, R.id.right_button);

		UserInfo player = player(1);
		assertEquals("1", player.getUserType());
		assertEquals("player01", player.getUserName());
		// The saved row keeps the password as typed, "secret1".
		assertEquals("secret1", DBTools.getAccountList(login).get(0).getPassword());
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		post("game321Sign", "username", "player01", "password", "secret1");
		// The screen is built directly and not through toLogin, since only its own reply is
		// checked.
		NGamesLoginActivity login = Robolectric.buildActivity(NGamesLoginActivity.class).setup().get();
		type(login, R.id.input_account_edt, "player01");
		type(login, R.id.input_password_edt, "wrong1");
		click(login, R.id.right_button);

		// The hint is filled only when the server's answer comes through the main looper, so the
		// test waits until it is not empty.
		waitFor(() -> !text(login, R.id.hint_tv).isEmpty());
		assertEquals("Wrong account or password", text(login, R.id.hint_tv));
		assertFalse(login.isFinishing());
		// A failed login does not close the screen, and the game is told nothing.
		assertTrue(game.logins.isEmpty());
	}

	@Test
	public void savedAccountLogsInAgain() {
		// The guest login saves an account, so the next LoginActivity shows the existing-account
		// view with the guest name.
		UserInfo guest = loginAsGuest();
		NGamesAgent.toLogin(game);
		LoginActivity login = next(game, LoginActivity.class);
		assertEquals(View.VISIBLE, login.findViewById(R.id.viewstub_login_exist).getVisibility());
		assertEquals(game.getString(R.string.com_weldavel_guest), text(login, R.id.tv_account_name));
		click(login, R.id.btn_login);

		// The second login reuses the saved guest's id and service token.
		UserInfo again = player(2);
		assertEquals(guest.getId(), again.getId());
		assertEquals(guest.getServiceToken(), again.getServiceToken());
		assertTrue(login.isFinishing());
	}

	@Test
	public void unknownTokenAndNetworkFaultShowTheirMessages() throws Exception {
		loginAsGuest();
		// A new server is started on the same port, and the test expects it to answer the saved
		// guest token with "Unknown token".
		server.stop();
		server = GameServer.start(GameServer.DEFAULT_PORT);
		NGamesAgent.toLogin(game);
		LoginActivity login = next(game, LoginActivity.class);
		click(login, R.id.btn_login);
		waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Unknown token"));

		// With the server stopped, a guest login cannot connect, and the dialog shows the network
		// fault string.
		server.stop();
		click(login, R.id.tv_other_account);
		click(login, R.id.btn_guest_login);
		waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals(game.getString(R.string.com_weldavel_net_work_fault)));
		assertFalse(login.isFinishing());
		// Only the first guest login reached the game, and the screen stays open.
		assertEquals(1, game.logins.size());
	}

	@Test
	public void anotherAppCannotReportALogin() throws Exception {
		// A second package is installed, and it sends the SDK's login broadcast from its own
		// context. The game must not count this as a login.
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.app";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		shadowOf(game.getPackageManager()).installPackage(other);
		game.createPackageContext(other.packageName, 0).sendBroadcast(
				new Intent("com.game321.broadcast").putExtra("id", "10001").putExtra("account_type", "1"));
		// The main looper is idled so that any receiver would already have run before the
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.logins.isEmpty());
	}

	@Test
	public void noGamesLoginHidesTheNGamesChoice() {
		// This variant hides the NGames account choice and still offers the guest login.
		NoGamesLoginActivity login = Robolectric.buildActivity(NoGamesLoginActivity.class).setup().get();
		assertEquals(View.GONE, login.findViewById(R.id.ll_login_ngames).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.btn_guest_login).getVisibility());
	}

	/**
	 * String.valueOf turns a missing message into "null", so the startsWith and equals checks fail
	 * instead of throwing. MenuTest uses it too.
	 */
	static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}
}
