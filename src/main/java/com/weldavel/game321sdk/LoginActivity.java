package com.weldavel.game321sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginResult;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.GuestUtil;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.view.AccountAutoView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. With saved accounts it shows them first (log in the chosen one again); otherwise,
 * or on "another account", it offers guest, Facebook and NGames account login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * showNewLogin hides mExistLayout (the saved accounts) and shows mNoExistLayout (the login
	 * choices). Nothing in this class switches back.
	 */
	private View mExistLayout, mNoExistLayout;
	private AccountAutoView mAccountAutoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_weldavel_activity_login);
		mExistLayout = findViewById(R.id.viewstub_login_exist);
		mNoExistLayout = findViewById(R.id.viewstub_login_noexist);
		mAccountAutoView = (AccountAutoView) findViewById(R.id.accountAutoView);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_other_account).setOnClickListener(this);
		findViewById(R.id.btn_guest_login).setOnClickListener(this);
		findViewById(R.id.ll_login_facebook).setOnClickListener(this);
		findViewById(R.id.ll_login_ngames).setOnClickListener(this);

		// Accounts come newest first, since DBTools orders by _id DESC. An empty list goes
		// straight to the login choices.
		ArrayList<User> userList = DBTools.getAccountList(this);
		if (userList.isEmpty()) {
			showNewLogin();
		} else {
			mAccountAutoView.setData(userList);
			// onNull fires when the list's last account is deleted and switches to the login
			// choices. onChange needs nothing here.
			mAccountAutoView.setAccountDeleteListener(new AccountDeleteListener() {
				@Override
				public void onChange() {
				}

				@Override
				public void onNull() {
					showNewLogin();
				}
			});
		}
	}

	private void showNewLogin() {
		mExistLayout.setVisibility(View.GONE);
		mNoExistLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login) {
			// The chosen account is the last one used, else the newest, as AccountViewTest checks.
			loginSavedAccount(mAccountAutoView.getCurrentUser());
		} else if (id == R.id.tv_other_account) {
			showNewLogin();
		} else if (id == R.id.btn_guest_login) {
			String guestId = NGameDefinition.getGuestID(this);
			HashMap<String, String> dataMap = new HashMap<String, String>();
			// With no guest id saved on the device, an empty guestId is sent rather than leaving
			// the key out; getRequestParams drops only null values.
			dataMap.put("guestId", guestId == null ? "" : guestId);
			// A null name lets the answer's name, or else the id, become the guest's name.
			login(this, "guestLogin", dataMap, null, "", "0", "", null);
		} else if (id == R.id.ll_login_facebook) {
			onClickLogin();
		} else if (id == R.id.ll_login_ngames) {
			// Finishing here is fine because NGamesLoginActivity's back button starts a fresh
			// LoginActivity.
			startActivity(new Intent(getApplicationContext(), NGamesLoginActivity.class));
			finish();
		}
	}

	@Override
	public void onFacebookLoginSuccess(LoginResult result) {
		super.onFacebookLoginSuccess(result);
		// The same Facebook token is posted to the server and saved as the account's token.
		String token = result.getAccessToken().getToken();
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", token);
		login(this, "facebookLogin", dataMap, null, token, "2", "", null);
	}

	/**
	 * The server checks the saved account's token; the account logs in again as it was saved.
	 */
	private void loginSavedAccount(final User user) {
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, R.string.com_weldavel_wait_login);
		NetWork.checkAsyToken(this, user.getServiceToken(), new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				// The dialog is cancelled before either outcome, so it never outlives the request.
				progress.cancel();
				if (resultCode == NetWork.REQUEST_RESULT_OK) {
					// Passing the saved fields back through onLoginSuccess rewrites the row, which
					// moves this account to the front of the list.
					NGameDefinition.onLoginSuccess(LoginActivity.this, user.getId(), user.getAccount(),
							user.getEmail(), user.getToken(), user.getServiceToken(),
							String.valueOf(user.getAccountType()), 1, user.getPassword());
					finish();
				} else {
					showFault(LoginActivity.this, resultCode, msg, null);
				}
			}
		});
	}

	/**
	 * Posts a login to the server. On ret 0 the account in its data {id, token, and name and email
	 * where given} is saved, the game is told (broadcast type 1) and the screen closes; a fault
	 * goes to hintTv, or to a dialog when hintTv is null.
	 *
	 * @param name the account name, or null for the one in data (a guest's name is its id)
	 * @param token the Facebook access token of a Facebook login
	 * @param accountType "0" guest, "1" NGames, "2" Facebook
	 */
	public static void login(final Activity activity, String method, HashMap<String, String> dataMap,
			final String name, final String token, final String accountType, final String password,
			final TextView hintTv) {
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(activity, R.string.com_weldavel_wait_login);
		NetWork netWork = new NetWork();
		netWork.asyncHttp(activity, method, dataMap);
		netWork.setNetCallBack(new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				progress.cancel();
				if (resultCode != NetWork.REQUEST_RESULT_OK) {
					showFault(activity, resultCode, msg, hintTv);
					return;
				}
				try {
					// A missing data object or id throws here. The dialog is already gone, nothing
					// is saved and the screen stays open.
					JSONObject data = new JSONObject(result).getJSONObject(NetWork.RESULT_KEY_DATA);
					String id = data.getString(NetWork.RESULT_KEY_ID);
					// optString gives "" when the answer has no token.
					String serviceToken = data.optString(NetWork.RESULT_KEY_TOKEN);
					// The server sends the text "null" for a missing email.
					String email = data.optString(NetWork.RESULT_KEY_EMAIL);
					// Only a guest login writes the guest file, so that getGuestID finds the same
					// id on the next guest login.
					if ("0".equals(accountType)) {
						GuestUtil.creatGustFile(activity, id, serviceToken);
					}
					// With no name passed, a guest whose answer has no name is saved under its id,
					// e.g. "g1".
					NGameDefinition.onLoginSuccess(activity, id,
							name != null ? name : data.optString(NetWork.RESULT_KEY_NAME, id),
							"null".equals(email) ? "" : email, token, serviceToken, accountType, 1, password);
					activity.finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** REQUEST_FAULT shows the network-fault text; another code shows the server's message. */
	static void showFault(Activity activity, int resultCode, String msg, TextView hintTv) {
		// Only REQUEST_FAULT, meaning no answer at all, uses the local text; any other code shows
		// the server's own msg.
		String fault = resultCode == NetWork.REQUEST_FAULT ? activity.getString(R.string.com_weldavel_net_work_fault) : msg;
		if (hintTv == null) {
			ProgressDialogUtil.showDialog(activity, R.string.com_weldavel_hint, fault, R.string.com_weldavel_confirm);
		} else {
			hintTv.setText(fault);
		}
	}
}
