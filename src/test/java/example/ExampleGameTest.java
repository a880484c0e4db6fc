/*
 * Drives a guest login from the example game: it opens the SDK's login screen, taps the guest
 * button, then checks the player handed back and that the login screen closes.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavel.game321sdk.LoginActivity;
import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.SdkTestCase;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import org.junit.Test;

/**
 * The start: the example game opens the SDK's login and the player plays as a guest.
 */
public class ExampleGameTest extends SdkTestCase {

	@Test
	public void guestLogsInFromTheExampleGame() {
		NGamesAgent.toLogin(game);
		LoginActivity login = next(game, LoginActivity.class);
		click(login, R.id.btn_guest_login);

		UserInfo player = player(1);
		// The player's id must match the guest id the SDK keeps for this game, with user type "0"
		// and message type 1.
		assertEquals(NGameDefinition.getGuestID(game), player.getId());
		assertEquals("0", player.getUserType());
		assertEquals(1, player.getMessageType());
		assertTrue(login.isFinishing());
	}
}
