package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.pop.PopWindowManager;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import example.ExampleGameActivity;
import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the server stand-in and the example game for each test, and plays the user and the
 * Facebook app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

	protected GameServer server;
	protected ActivityController<ExampleGameActivity> gameController;
	protected ExampleGameActivity game;

	@Before
	public void startGame() throws Exception {
		server = GameServer.start(GameServer.DEFAULT_PORT);
		gameController = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		game = gameController.get();
	}

	@After
	public void stopGame() throws ReflectiveOperationException {
		// The SDK keeps static state across tests. Each of these steps undoes one part of it, so
		// one test's menu, receivers, local config, session or properties can't leak into the
		// next.
		PopWindowManager.removePopView(game);
		NGamesAgent.destroy();
		NGamesAgent.isPopLocalConfig = false;
		AccessToken.setCurrentAccessToken(null);
		server.stop();
		// Clearing the cached properties makes the next test read ngames.properties afresh, which
		// undoes any changes made through config().
		configField().set(null, null);
	}

	/** The settings NGameDefinition read from ngames.properties; a test may change them for itself. */
	public static Properties config() throws ReflectiveOperationException {
		// Called so that NGameDefinition has loaded sConfig before the field is read below.
		NGameDefinition.getNGameAppID(RuntimeEnvironment.getApplication());
		return (Properties) configField().get(null);
	}

	private static Field configField() throws ReflectiveOperationException {
		Field field = NGameDefinition.class.getDeclaredField("sConfig");
		field.setAccessible(true);
		return field;
	}

	/** Posts to the server as the SDK does, and waits for its answer. */
	public static String post(String method, String... keysAndValues) {
		HashMap<String, String> form = new HashMap<>();
		// Arguments come in key and value pairs. An odd count throws on the missing value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		Context context = RuntimeEnvironment.getApplication();
		return NetWork.httpPost(NGameDefinition.getMethodUrl(context, method), NGameDefinition.getRequestParams(context, form));
	}

	/** Waits until the game has been told of its count-th player, and returns that one. */
	protected UserInfo player(int count) {
		waitFor(() -> game.logins.size() >= count);
		// count is 1-based: player(1) is the first login the game received.
		return game.logins.get(count - 1);
	}

	/** The game opens the login and the player plays as a guest. */
	protected UserInfo loginAsGuest() {
		NGamesAgent.toLogin(game);
		click(next(game, LoginActivity.class), R.id.btn_guest_login);
		return player(game.logins.size() + 1);
	}

	/** Idles the main looper until the condition holds (network answers come through it). */
	public static void waitFor(BooleanSupplier condition) {
		// 400 rounds with a 10 ms sleep each give the condition at least 4 seconds before the test
		// times out.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Starts the activity that the given one asked for, as Android would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the next activity started by from is of the expected type.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The Facebook app answers the request the activity made of it. */
	public static Intent facebookAnswers(Activity activity, int resultCode, Intent answer) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// The result is delivered with the request's own intent, so the activity gets its own
		// request code back.
		shadowOf(activity).receiveResult(request.intent, resultCode, answer);
		// Returning the request lets tests check what was asked of Facebook.
		return request.intent;
	}

	public static Intent facebookLogin(String token, String userId) {
		// These are the extras a successful Facebook login answer carries.
		return new Intent().putExtra("access_token", token).putExtra("user_id", userId);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
