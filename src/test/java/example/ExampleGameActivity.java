/*
 * Each lifecycle callback calls the superclass first and then forwards to NGamesAgent. What the
 * SDK reports is kept in public lists, so tests can assert on the order and content of logins and
 * Facebook outcomes.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weldavel.game321sdk.facebook.FBShareHelper;
import com.weldavel.game321sdk.pop.PopWindowManager;
import com.weldavel.game321sdk.util.NGamesAgent;
import com.weldavel.game321sdk.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An example game's part, and no more: it embeds the SDK, prints the player the SDK logs in,
 * shows the floating menu then, and forwards its lifecycle to NGamesAgent.
 */
public class ExampleGameActivity extends Activity {

	/** What the SDK told the game, oldest first. */
	public final List<UserInfo> logins = new ArrayList<>();
	/**
	 * It holds one fixed string per Facebook callback, in the order they ran.
	 */
	public final List<String> facebookResults = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login callback records the player and then builds the floating menu, so the menu
		// appears only after a login.
		NGamesAgent.create(this, user -> {
			System.out.println("Game got a player: id " + user.getId() + ", name " + user.getUserName()
					+ ", user type " + user.getUserType() + ", message type " + user.getMessageType());
			logins.add(user);
			PopWindowManager.createPopView(this);
		});
		// Each of the four callbacks adds its own fixed string, and the tests compare against
		// these exact strings.
		NGamesAgent.createFacebook(this, new FBShareHelper.ShareCallBack() {
			@Override
			public void onSuccess() {
				facebookResults.add("share success");
			}

			@Override
			public void onFailure() {
				facebookResults.add("share failure");
			}
		}, new FBShareHelper.InvitationCallBack() {
			@Override
			public void onSuccess() {
				facebookResults.add("invitation success");
			}

			@Override
			public void onFailure() {
				facebookResults.add("invitation failure");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		NGamesAgent.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		NGamesAgent.pause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the SDK finish its Facebook flows. The tests' facebookAnswers
		// delivers results that reach this method.
		NGamesAgent.activityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		NGamesAgent.saveInstanceState(outState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restart is where the SDK applies its language setting, as MenuTest checks.
		NGamesAgent.restart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NGamesAgent.configurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NGamesAgent.destroy();
	}
}
