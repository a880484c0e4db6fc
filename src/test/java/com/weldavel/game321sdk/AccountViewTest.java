/*
 * Robolectric tests of the saved-account list on the login screen and of the account popup. Each
 * test starts from three accounts saved in this order: guest g1, NGames n1 (player01) and Facebook
 * f1. The list therefore reads f1, n1, g1, and f1 is the last account used until a test changes
 * that.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.view.AccountAutoView;
import com.weldavel.game321sdk.view.AccountPopup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountViewTest extends SdkTestCase {

	@Before
	public void saveThreeAccounts() {
		// Each onLoginSuccess also sets the last account id, so after these three calls it is f1.
		NGameDefinition.onLoginSuccess(game, "g1", "g1", "", "", "t1", "0", 1, "");
		NGameDefinition.onLoginSuccess(game, "n1", "player01", "", "", "t2", "1", 1, "secret1");
		NGameDefinition.onLoginSuccess(game, "f1", "Facebook user", "", "fb", "t3", "2", 1, "");
	}

	private static AccountAutoView accounts(LoginActivity login) {
		return (AccountAutoView) login.findViewById(R.id.accountAutoView);
	}

	private static void deleteFirstRow(ListView list) {
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_account_del).performClick();
	}

	@Test
	public void theLastAccountUsedIsChosenElseTheNewest() {
		SPTools.getInstance(game).setLastAccountId("n1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("n1", accounts(login).getCurrentUser().getId());
		assertEquals("player01", text(login, R.id.tv_account_name));

		// An id with no saved row falls back to the newest account, f1.
		SPTools.getInstance(game).setLastAccountId("gone");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("f1", accounts(login).getCurrentUser().getId());
	}

	@Test
	public void deletingRowsChangesTheChoiceThenShowsTheNewLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ListView list = (ListView) login.findViewById(R.id.lv_account);
		// The more button toggles the drop-down list: one tap shows it, the next hides it.
		click(login, R.id.btn_account_more);
		assertEquals(View.VISIBLE, list.getVisibility());
		click(login, R.id.btn_account_more);
		assertEquals(View.GONE, list.getVisibility());

		// Row 0 is f1; once it is gone, n1 is the newest and becomes the choice.
		deleteFirstRow(list);
		assertEquals(2, DBTools.getAccountList(login).size());
		assertEquals("n1", accounts(login).getCurrentUser().getId());
		deleteFirstRow(list);
		// Deleting the last row makes the view call onNull, which hides the saved-account layout
		// and shows the new-login one.
		deleteFirstRow(list);
		assertTrue(DBTools.getAccountList(login).isEmpty());
		assertEquals(View.GONE, login.findViewById(R.id.viewstub_login_exist).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.viewstub_login_noexist).getVisibility());
	}

	@Test
	public void popupReportsThePickedAccount() {
		View anchor = new View(game);
		game.setContentView(anchor);
		AccountPopup popup = new AccountPopup(game);
		popup.setData(DBTools.getAccountList(game));
		boolean[] changed = { false };
		popup.setOnAccountListener(() -> changed[0] = true);
		popup.show(anchor);
		assertTrue(popup.isShowing());

		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_account);
		// Position 1 in the f1, n1, g1 order is n1, whose account name is player01; picking it
		// tells the listener and closes the popup.
		list.performItemClick(null, 1, 1);
		assertEquals("player01", popup.getCurrentAccount());
		assertTrue(changed[0]);
		assertFalse(popup.isShowing());
	}
}
