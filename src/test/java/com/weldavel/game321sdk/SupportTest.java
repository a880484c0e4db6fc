/*
 * Tests of the SDK's helpers: user name rules, the saved account table, the guest file, request
 * parameter encoding, the token check and the login report to the game. Most call the helpers
 * directly, and only the token check and the parameter test go through the server and the app id
 * set up by SdkTestCase.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.GuestUtil;
import com.weldavel.game321sdk.util.UserInfo;
import com.weldavel.game321sdk.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.junit.Test;

public class SupportTest extends SdkTestCase {

	@Test
	public void accountNamesFollowTheRegisterRules() {
		// Names of 8 and 16 characters pass. An empty name, 5 characters, a leading digit, an
		// underscore and 17 characters all fail.
		assertTrue(Util.isGame321UserName("player01"));
		assertTrue(Util.isGame321UserName("abcdefghij012345"));
		for (String wrong : new String[] { "", "play1", "1player", "player_01", "abcdefghij0123456" }) {
			assertFalse(wrong, Util.isGame321UserName(wrong));
		}
		assertTrue(Util.isFirstLetter("p"));
		assertFalse(Util.isFirstLetter("1"));
	}

	@Test
	public void savedAccountsKeepOneRowPerAccountAndType() {
		// The third argument is the account type, 0, 1 or 2 in these rows.
		DBTools.saveAccount(game, new User("g1", "g1", 0, "", "", "", "t1", null));
		DBTools.saveAccount(game, new User("n1", "player01", 1, "old", "", "", "t2", null));
		// The same id and type replaces the row, so the password becomes "new".
		DBTools.saveAccount(game, new User("n1", "player01", 1, "new", "", "", "t3", null));
		// The same account name under type 2 is a separate row.
		DBTools.saveAccount(game, new User("f1", "player01", 2, "", "", "fb", "t4", null));
		// Only the row of type 0 gets bind "1", and the type 1 row keeps a null bind.
		DBTools.updateGuestBindStatus(game, "1");

		List<User> users = DBTools.getAccountList(game);
		// Rows come back newest first.
		assertEquals(List.of("f1", "n1", "g1"), users.stream().map(User::getId).toList());
		assertEquals("new", users.get(1).getPassword());
		assertEquals("1", users.get(2).getBind());
		assertNull(users.get(1).getBind());

		// Deleting by account name and type removes only the type 2 row.
		DBTools.deleteAccount(game, "player01", 2);
		assertEquals(List.of("n1", "g1"), DBTools.getAccountList(game).stream().map(User::getId).toList());
		DBTools.deleteAllAccount(game);
		assertTrue(DBTools.getAccountList(game).isEmpty());
	}

	@Test
	public void guestFileKeepsIdAndToken() throws Exception {
		assertFalse(GuestUtil.getGuestIsExist(game));
		assertNull(NGameDefinition.getGuestID(game));
		// The id and token are written to a file named "guest" in the files directory.
		GuestUtil.creatGustFile(game, "10001", "guest-token");
		assertTrue(GuestUtil.getGuestIsExist(game));
		assertEquals("10001", GuestUtil.getLocalGuest(game));
		assertEquals("guest-token", GuestUtil.getLocalGuestToken(game));
		assertTrue(new File(game.getFilesDir(), "guest").exists());
		// Rewriting with an empty token makes the token read back as null.
		GuestUtil.creatGustFile(game, "10001", "");
		assertNull(GuestUtil.getLocalGuestToken(game));
	}

	@Test
	public void requestsAlwaysCarryTheAppIdAndLeaveOutEmptyValues() {
		HashMap<String, String> form = new HashMap<>();
		// An empty form still yields the app id.
		assertEquals("app_id=1001", NGameDefinition.getRequestParams(game, form));
		form.put("username", "a b&c");
		form.put("email", null);
		// A null value is left out, and values are form-encoded: a space becomes "+" and "&"
		// becomes "%26".
		assertEquals("app_id=1001&username=a+b%26c", NGameDefinition.getRequestParams(game, form));
	}

	@Test
	public void checkTokenAsksTheServerOffTheMainThread() throws Exception {
		// A guest login posted to the server gives a token that the server knows.
		String token = new JSONObject(post("guestLogin")).getJSONObject("data").getString("token");
		// supplyAsync runs checkToken off the main thread. ret is 0 for the known token and 5 for
		// an unknown one.
		assertEquals(0, new JSONObject(CompletableFuture.supplyAsync(() -> NetWork.checkToken(game, token)).get()).getInt("ret"));
		assertEquals(5, new JSONObject(CompletableFuture.supplyAsync(() -> NetWork.checkToken(game, "forged")).get()).getInt("ret"));
	}

	@Test
	public void loginSuccessReachesTheGamesReceiver() {
		// The report reaches the game's callback, records the last account id and saves an account
		// row.
		NGameDefinition.onLoginSuccess(game, "n1", "player01", "p1@example.com", "", "t2", "1", 4, "secret1");
		UserInfo player = player(1);
		assertEquals("n1", player.getId());
		assertEquals("player01", player.getUserName());
		assertEquals("1", player.getUserType());
		assertEquals("t2", player.getServiceToken());
		assertEquals("p1@example.com", player.getEmail());
		assertEquals(4, player.getMessageType());
		assertEquals("n1", NGameDefinition.getLastAccountId(game));
		assertEquals("player01", DBTools.getAccountList(game).get(0).getAccount());
	}
}
