/*
 * Tests of the SDK's Facebook entry points, driven through NGamesAgent against the example game.
 * facebookAnswers plays the Facebook app: it takes the next request the activity started for a
 * result and returns the given result code and data to it. Outcomes are read from
 * game.facebookResults, which the callbacks registered in ExampleGameActivity fill. A share made
 * with no access token first starts a login, and only after that answer does the share request
 * appear. Whether a bitmap was recycled shows whether the SDK dropped or finished a pending photo.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.weldavel.game321sdk.util.NGamesAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FacebookShareTest extends SdkTestCase {

	/**
	 * A fresh 4 by 4 bitmap on each call, so recycling one photo cannot affect the photo of
	 * another step.
	 */
	private static Bitmap photo() {
		return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
	}

	private static void startSession() {
		// Setting the current token directly lets a share go straight to the share dialog, with no
		// login request first.
		AccessToken.setCurrentAccessToken(new AccessToken("fb-session", "5", List.of("public_profile", "email")));
	}

	@Test
	public void linkShareLogsInFirstThenShares() {
		// No session exists yet, so the first request the game makes is the login, answered here
		// with a token for user "5".
		NGamesAgent.facebookShare(game, "Title", "Come and play", "https://game.example/", "");
		Intent login = facebookAnswers(game, Activity.RESULT_OK, facebookLogin("fb-share", "5"));
		assertEquals(LoginManager.ACTION_LOGIN, login.getAction());

		// Answering the login makes the SDK start the share dialog, and a post_id in the answer is
		// counted as a success.
		Intent share = facebookAnswers(game, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
		assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
		assertEquals(Uri.parse("https://game.example/"), share.getParcelableExtra("link"));
		assertEquals("Title", share.getStringExtra("title"));
		// A single entry shows that the success callback ran once, for the share and not for the
		// login.
		assertEquals(List.of("share success"), game.facebookResults);
	}

	@Test
	public void photosFromABitmapAndAUriAreShared() throws Exception {
		startSession();
		Bitmap photo = photo();
		NGamesAgent.facebookSharePhotos(game, photo);
		// A token is already set, so the first request is the share itself, and an OK result with
		// null data still ends in success.
		Intent share = facebookAnswers(game, Activity.RESULT_OK, null);
		assertEquals(List.of(photo), share.getParcelableArrayListExtra("photos"));
		// The test expects the shared bitmap to be recycled only after this result broadcast
		// arrives, so it waits for that.
		game.sendBroadcast(new Intent("com.facebook.platform.AppCallResultBroadcast").putExtra("call_id", "c1"));
		waitFor(photo::isRecycled);

		// The Uri case needs a real PNG that can be read, so one is written to the cache
		// directory.
		File file = new File(game.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		NGamesAgent.facebookSharePhotos(game, Uri.fromFile(file));
		share = facebookAnswers(game, Activity.RESULT_OK, null);
		assertEquals(1, share.getParcelableArrayListExtra("photos").size());
		assertEquals(List.of("share success", "share success"), game.facebookResults);
	}

	@Test
	public void missingPhotoFileFails() {
		// A path to a file that does not exist fails at once: the failure callback runs and no
		// activity is started.
		NGamesAgent.facebookSharePhotos(game, "/no/such/photo.png");
		assertEquals(List.of("share failure"), game.facebookResults);
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}

	@Test
	public void cancelledOrRefusedLoginDropsThePendingPhoto() {
		Bitmap cancelled = photo();
		NGamesAgent.facebookSharePhotos(game, cancelled);
		// A cancelled login recycles the bitmap that was waiting for it.
		facebookAnswers(game, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isRecycled());

		Bitmap refused = photo();
		NGamesAgent.facebookSharePhotos(game, refused);
		// An OK answer with neither a token nor an error leaves the photo pending and not
		// recycled, so the same bitmap can be passed again.
		facebookAnswers(game, Activity.RESULT_OK, new Intent());
		assertFalse(refused.isRecycled());
		NGamesAgent.facebookSharePhotos(game, refused);
		// An error extra counts as a refused login and drops the pending photo.
		facebookAnswers(game, Activity.RESULT_OK, new Intent().putExtra("error", "permission denied"));
		assertTrue(refused.isRecycled());

		// None of these logins went on to a share dialog or reached a share callback.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertTrue(game.facebookResults.isEmpty());
	}

	@Test
	public void invitationReportsSuccessAndFailure() {
		// No activity is passed here, yet the invite request appears on the game activity.
		NGamesAgent.facebookInvitation("https://app.example/link", "https://app.example/preview.png");
		// A "to" extra in the answer counts as a sent invitation, and an "error" extra counts as a
		// failure.
		Intent invite = facebookAnswers(game, Activity.RESULT_OK, new Intent().putExtra("to", "friend"));
		assertEquals(AppInviteDialog.ACTION_INVITE, invite.getAction());
		assertEquals("https://app.example/link", invite.getStringExtra("applink_url"));

		NGamesAgent.facebookInvitation("https://app.example/link", "https://app.example/preview.png");
		facebookAnswers(game, Activity.RESULT_OK, new Intent().putExtra("error", "no friend chosen"));
		assertEquals(List.of("invitation success", "invitation failure"), game.facebookResults);
	}

	@Test
	public void eventsAreLoggedAndSessionAndReceiversEnd() {
		NGamesAgent.facebookLogPurchase(game, 9.99, "TWD");
		NGamesAgent.facebookLevel(game, 3);
		NGamesAgent.facebookCompletedRegistration(game);
		// Events are read from the Robolectric log under the AppEventsLogger tag, and containsAll
		// ignores any other lines. Level 3 is logged as the value 3.0.
		List<String> events = ShadowLog.getLogsForTag("AppEventsLogger").stream().map(log -> log.msg).toList();
		assertTrue(events.toString(), events.containsAll(List.of("purchase 9.99 TWD", "fb_mobile_level_achieved 3.0",
				"fb_mobile_complete_registration")));

		startSession();
		NGamesAgent.clearFacebookSession();
		assertNull(AccessToken.getCurrentAccessToken());

		// After setup exactly two receivers are registered on the application, and destroy must
		// unregister both.
		assertEquals(2, shadowOf(game.getApplication()).getRegisteredReceivers().size());
		NGamesAgent.destroy();
		assertTrue(shadowOf(game.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
