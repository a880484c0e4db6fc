/*
 * Robolectric tests of binding a guest to a Facebook or NGames account, of registration and of the
 * forgot-password link. Most tests log in as a guest first and then drive the screens by clicking
 * and typing. They check the UserInfo the game receives, the server's answer to
 * checkGuestIdBinding and the bind column saved for the guest. post sends one server method with
 * key-value pairs; it sets up server state or reads it back.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BindTest extends SdkTestCase {

	/** The game opens the bind screen and the server's check answers. */
	private SelectBindActivity openBind() {
		NGamesAgent.toBind(game);
		SelectBindActivity select = next(game, SelectBindActivity.class);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return select;
	}

	private static void fillRegistration(Activity register, String name, String password, String confirm) {
		type(register, R.id.input_account_edt, name);
		type(register, R.id.input_password_edt, password);
		type(register, R.id.input_confirm_password_edt, confirm);
	}

	/** Confirms the bind-success dialog, which closes the screen. */
	private static void confirmBindSuccess(Activity activity) {
		// The dialog appears only after the server answers, so the test waits until its confirm
		// view exists before clicking it.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bind_confirm) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bind_confirm).performClick();
		assertTrue(activity.isFinishing());
	}

	private static String guestBindStatus(Activity activity) {
		// Reads the bind column of the first saved guest row; updateGuestBindStatus sets it on
		// every guest row alike.
		return DBTools.getAccountList(activity).stream().filter(user -> user.getAccountType() == 0)
				.findFirst().get().getBind();
	}

	@Test
	public void boundGuestIsToldSoAndTheScreenCloses() {
		UserInfo guest = loginAsGuest();
		// Registering with the guest's id binds that guest already, so the bind screen is expected
		// to show the already-bound message instead of the choices, and confirming it closes the
		// screen.
		post("game321Sign", "username", "player01", "password", "secret1", "guestId", guest.getId());
		NGamesAgent.toBind(game);
		SelectBindActivity select = next(game, SelectBindActivity.class);

		waitFor(() -> LoginTest.message(ShadowAlertDialog.getLatestAlertDialog())
				.equals(game.getString(R.string.com_weldavel_guest_is_bind)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(select::isFinishing);
	}

	@Test
	public void facebookBindTellsTheGame() {
		UserInfo guest = loginAsGuest();
		SelectBindActivity select = openBind();
		click(select, R.id.layout_facebook_bind);
		// A successful Facebook answer leads to a bind, reported as message type 2 with user type
		// 2 (Facebook).
		facebookAnswers(select, Activity.RESULT_OK, facebookLogin("fb-bind", "88"));

		UserInfo bound = player(2);
		assertEquals(2, bound.getMessageType());
		assertEquals("2", bound.getUserType());
		assertTrue(post("checkGuestIdBinding", "guestId", guest.getId()).contains("\"data\":true"));
		assertEquals("1", guestBindStatus(select));
		confirmBindSuccess(select);
	}

	@Test
	public void accountBindTellsTheGame() {
		UserInfo guest = loginAsGuest();
		// The NGames account must exist before it can be bound, so it is registered first without
		// a guest id.
		post("game321Sign", "username", "player01", "password", "secret1");
		click(openBind(), R.id.layout_game321_bind);
		AccountBindingActivity binding = next(game, AccountBindingActivity.class);
		type(binding, R.id.input_account_edt, "player01");
		type(binding, R.id.input_password_edt, "secret1");
		click(binding, R.id.right_button);

		UserInfo bound = player(2);
		assertEquals(2, bound.getMessageType());
		assertEquals("player01", bound.getUserName());
		assertTrue(post("checkGuestIdBinding", "guestId", guest.getId()).contains("\"data\":true"));
		assertEquals("1", guestBindStatus(binding));
		confirmBindSuccess(binding);
	}

	@Test
	public void accountBindWithoutAccountOrPasswordSendsNothing() {
		AccountBindingActivity binding = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
		click(binding, R.id.right_button);
		assertEquals(game.getString(R.string.com_weldavel_hint_input_account), text(binding, R.id.hint_tv));
		type(binding, R.id.input_account_edt, "player01");
		click(binding, R.id.right_button);
		assertEquals(game.getString(R.string.com_weldavel_hint_input_password), text(binding, R.id.hint_tv));
		// No dialog at all means no waiting dialog appeared, so neither missing field let a
		// request go out.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void registerAndBindTellsTheGame() {
		UserInfo guest = loginAsGuest();
		click(openBind(), R.id.register_btn);
		RegisterActivity register = next(game, RegisterActivity.class);
		fillRegistration(register, "player02", "secret2", "secret2");
		type(register, R.id.input_email_edt, "p2@example.com");
		click(register, R.id.register_button);

		UserInfo bound = player(2);
		// Registering from the bind screen reports type 4, register and bind, and carries the
		// email typed on the form.
		assertEquals(4, bound.getMessageType());
		assertEquals("p2@example.com", bound.getEmail());
		assertTrue(post("checkGuestIdBinding", "guestId", guest.getId()).contains("\"data\":true"));
		assertEquals("1", guestBindStatus(register));
		confirmBindSuccess(register);
	}

	@Test
	public void directRegistrationFromNGamesLoginTellsTheGame() {
		NGamesLoginActivity login = Robolectric.buildActivity(NGamesLoginActivity.class).setup().get();
		click(login, R.id.left_button);
		RegisterActivity register = next(login, RegisterActivity.class);
		fillRegistration(register, "player03", "secret3", "secret3");
		click(register, R.id.register_button);

		UserInfo player = player(1);
		// Registration opened from NGames login, with no guest, reports type 3 (register) as an
		// NGames account, and the new name and password then log in.
		assertEquals(3, player.getMessageType());
		assertEquals("1", player.getUserType());
		assertTrue(register.isFinishing());
		assertTrue(post("game321Login", "username", "player03", "password", "secret3").contains("\"ret\":0"));
	}

	@Test
	public void registrationChecksItsFieldsAndShowsTheServersFault() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Each row holds a name, a password, a confirmation and the hint expected. The rows follow
		// the order of the checks, each passing the ones before: an empty name, a name not
		// starting with a letter, an empty password, abc breaking the password rules, an empty
		// confirmation and then a mismatch.
		String[][] cases = {
				{ "", "", "", game.getString(R.string.com_weldavel_hint_input_account) },
				{ "1player", "", "", game.getString(R.string.com_weldavel_register_fault_account) },
				{ "player04", "", "", game.getString(R.string.com_weldavel_hint_input_password) },
				{ "player04", "abc", "", game.getString(R.string.com_weldavel_register_password_rules) },
				{ "player04", "secret4", "", game.getString(R.string.com_weldavel_hint_input_confirm_password) },
				{ "player04", "secret4", "secret5", game.getString(R.string.com_weldavel_hint_input_confirm_password_fault) } };
		for (String[] check : cases) {
			fillRegistration(register, check[0], check[1], check[2]);
			click(register, R.id.register_button);
			// Joining the fields into the assertion message makes a failure name its row.
			assertEquals(check[0] + "/" + check[1] + "/" + check[2], check[3], text(register, R.id.hint_tv));
		}
		assertNull(ShadowDialog.getLatestDialog());

		// Taking the name player04 first makes the server refuse an otherwise valid form; its
		// message lands in hint_tv while the screen stays open.
		post("game321Sign", "username", "player04", "password", "secret4");
		fillRegistration(register, "player04", "secret4", "secret4");
		click(register, R.id.register_button);
		waitFor(() -> text(register, R.id.hint_tv).equals("The account name player04 is taken"));
		assertFalse(register.isFinishing());
	}

	@Test
	public void forgotPasswordOpensThePageOfTheSdkLanguage() {
		AccountBindingActivity binding = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
		click(binding, R.id.forgot_password);
		Intent page = shadowOf(binding).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The page follows the SDK language: en here, and tw once LANG_TW is set.
		assertEquals("http://www.portal.example/en/forget", page.getDataString());

		NGamesAgent.setConfigLang(game, NGamesAgent.LANG_TW);
		click(binding, R.id.forgot_password);
		assertEquals("http://www.portal.example/tw/forget", shadowOf(binding).getNextStartedActivity().getDataString());
	}
}
