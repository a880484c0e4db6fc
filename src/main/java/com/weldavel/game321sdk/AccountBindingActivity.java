/*
 * Binds the current guest identity to an existing portal account entered by username and password,
 * or, through the static helper, to a Facebook token. check() validates the two fields and caches
 * them in mUserName and mPassword. login() then sends them with the guest id as a "game321Login"
 * request. On success it records the login, marks the guest as bound and shows the bind-success
 * dialog. Both the back key and the title back button leave through onTitleBack to the
 * bind-selection screen, while the left button hands over to registration instead.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.DBTools;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.ProgressDialogUtil;
import com.weldavel.game321sdk.util.Util;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定官网账户
 * 
 */
public class AccountBindingActivity extends BaseActivity implements
		View.OnClickListener {

	private Button mLeftBtn, mRightBtn;
	/**
	 * mHintTv shows validation messages and server errors inline, and mforgot opens the
	 * forgot-password page.
	 */
	TextView mHintTv,mforgot;
	private EditText mInputAccountEdt, mInputPasswordEdt;
	/**
	 * check() fills these fields and login() and its callback read them later, so check() must
	 * succeed before login() runs.
	 */
	String mUserName, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_weldavel_layout_account_binding);
		setViewTitle(getString(R.string.com_weldavel_ngames_account_bound));
		mHintTv = (TextView) findViewById(R.id.hint_tv);
		mInputAccountEdt = (EditText) findViewById(R.id.input_account_edt);
		mInputPasswordEdt = (EditText) findViewById(R.id.input_password_edt);
		mLeftBtn = (Button) findViewById(R.id.left_button);
		mRightBtn = (Button) findViewById(R.id.right_button);
		mforgot = (TextView) findViewById(R.id.forgot_password);
		mforgot.setOnClickListener(this);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mRightBtn.setText(R.string.com_weldavel_confirm_bind);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id ==  mLeftBtn.getId()){
			/*跳转至 注册界面*/
			Intent intent = new Intent(getApplicationContext(),RegisterActivity.class);
			// Opens registration with registerType 1 and marks the account-bind screen as the
			// source; finish() then removes this screen from the back stack.
			intent.putExtra("registerType", 1);
			intent.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_ACCOUNT_BIND);
			startActivity(intent);
			finish();
		}else if (id == mRightBtn.getId()) {
			// Guards against repeated taps, then validates; login() runs only when both fields are
			// non-empty.
			Util.preventDoubleClick(v, 1000);
			if (check()) {
				login();
			}
		} else if (id == mforgot.getId()) {
			Intent intent = null;
			// Chooses the help page from the SDK language setting; "fr" opens the same English
			// page as "en".
			if (NGameDefinition.getNGameLang(this).equals("zh_tw")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/tw/forget"));
			} else if (NGameDefinition.getNGameLang(this).equals("zh_cn")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/zh/forget"));
			} else if (NGameDefinition.getNGameLang(this).equals("en")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/en/forget"));
			} else if (NGameDefinition.getNGameLang(this).equals("fr")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/en/forget"));
			}else if (NGameDefinition.getNGameLang(this).equals("th")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example/th/forget"));
			}
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is routed through onTitleBack, so the hardware key and the title button leave the
		// same way.
		onTitleBack(null);
	}

	@Override
	public void onTitleBack(View view) {
		// Starts the bind-selection screen with its check-bind flag set and finishes this one,
		// instead of just returning to whatever screen lies below.
		Intent intent_bind = new Intent(getApplicationContext(), SelectBindActivity.class);
		intent_bind.putExtra(SelectBindActivity.INTENT_KEY_NEEDCHECKBIND,true);
		startActivity(intent_bind);
		finish();
	}

	/**
	 * Checks the username first and then the password, and shows only the first missing one in
	 * mHintTv. For example, if both are empty, only the account prompt appears and mPassword is
	 * not re-read. When both are present the hint is cleared.
	 */
	boolean check() {
		// 检查用户账户信息
		boolean result;
		mUserName = mInputAccountEdt.getText().toString();
		if (TextUtils.isEmpty(mUserName)) {
			mHintTv.setText(getString(R.string.com_weldavel_hint_input_account));
			result = false;
		} else {
			mPassword = mInputPasswordEdt.getText().toString();
			if (TextUtils.isEmpty(mPassword)) {
				mHintTv.setText(getString(R.string.com_weldavel_hint_input_password));
				result = false;
			} else {
				result = true;
				mHintTv.setText(null);
			}
		}
		return result;
	}

	// 已注册账户绑定，调用登录接口，绑定游客信息
	private void login() {
		// The callback cancels this dialog after its switch for every result code, including when
		// the success JSON fails to parse.
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(
				this, R.string.com_weldavel_wait_guest_bind);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("username", mUserName);
		dataMap.put("password", mPassword);
		dataMap.put("guestId",
				NGameDefinition.getGuestID(this));
		NetWork netWork = new NetWork();
		netWork.asyncHttp(this, "game321Login", dataMap);
		netWork.setNetCallBack(new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				switch (resultCode) {
				case NetWork.REQUEST_RESULT_OK:
					try {
						JSONObject resultJSON = new JSONObject(result);
						LogUtil.d("resultJSON", "result received");
						// The success path requires data.id; if it is missing, getString throws
						// and control jumps to the catch, so nothing is recorded. The token is
						// optional: optString yields an empty string when it is absent.
						JSONObject dataJSON = resultJSON.getJSONObject("data");
						String id = dataJSON.getString("id");
						/** 绑定 **/
						String service_token=dataJSON.optString("token");
						// Records the login with the entered username and password, an empty email
						// and an empty third-party token, and the literals "1" and 2 where the
						// Facebook path passes its account type and 2.
						NGameDefinition.onLoginSuccess(AccountBindingActivity.this.getApplicationContext(), id,
								mUserName,"", "", service_token,
								Integer.toString(1), 2,
								mPassword);
						// The guest is marked bound with "1" only after the response has parsed;
						// the dialog's confirm action finishes this activity.
						DBTools.updateGuestBindStatus(
								AccountBindingActivity.this, "1");
						showBindSuccessDialog(AccountBindingActivity.this);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// REQUEST_FAULT is shown as the fixed network-fault text; any other code shows the
				// server's message.
				case NetWork.REQUEST_FAULT:
					mHintTv.setText(getString(R.string.com_weldavel_net_work_fault));
					break;
				default:
					mHintTv.setText(msg);
					break;
				}
				progress.cancel();
			}
		});
	}

	/**
	 * FaceBook绑定
	 * 
	 * @param activity
	 *            从哪个Activity过来
	 * @param accountType
	 *            账户类型
	 * @param hintTv
	 *            提示信息的TextView,如果为null，则显示对话框显示提示信息
	 */
	public static void bindFaceBookAccount(final Activity activity,
			final int accountType, final String token,
			final TextView hintTv) {
		// Uses the same request and response flow as login(), but for a Facebook token and
		// callable from any activity. Errors appear in hintTv when one is given, and otherwise in
		// a modal dialog.
		final ProgressDialog progress = ProgressDialogUtil.showProgressView(
				activity, R.string.com_weldavel_wait_guest_bind);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("token", token);
		dataMap.put("guestId",
				NGameDefinition.getGuestID(activity));
		NetWork netWork = new NetWork();
		netWork.asyncHttp(activity, "facebookLogin",
				dataMap);
		netWork.setNetCallBack(new NetCallBack() {
			@Override
			public void onResult(int resultCode, String msg, String result) {
				switch (resultCode) {
				case NetWork.REQUEST_RESULT_OK:
					try {
						JSONObject resultJSON = new JSONObject(result);
						JSONObject json_data = resultJSON.getJSONObject("data");
						String name = json_data.getString("name");
						String id = json_data.getString("id");
						String email = "";
						String service_token=json_data.optString("token");
						// org.json returns the text "null" for a JSON null, so in that case email
						// stays an empty string instead of holding that word.
						if (!"null".equals(json_data.getString("email"))) {
							email = json_data.getString("email");
						}
						// On this path the bind status is written before onLoginSuccess, and the
						// Facebook token is passed alongside the server token.
						DBTools.updateGuestBindStatus(activity, "1");
						NGameDefinition.onLoginSuccess(activity, id, name,
								email, token,service_token,
								String.valueOf(accountType), 2, "");
						showBindSuccessDialog(activity);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case NetWork.REQUEST_FAULT:
					if (hintTv == null) {
						ProgressDialogUtil.showDialog(activity,
								R.string.com_weldavel_hint,
								activity.getString(R.string.com_weldavel_net_work_fault),
								R.string.com_weldavel_confirm);
					} else {
						hintTv.setText(activity.getString(R.string.com_weldavel_net_work_fault));
					}
					break;
				default:
					if (hintTv == null) {
						ProgressDialogUtil.showDialog(activity,
								R.string.com_weldavel_hint, msg,
								R.string.com_weldavel_confirm);
					} else {
						hintTv.setText(msg);
					}
					break;
				}
				// Reached after every branch, so the progress dialog never outlives the request.
				progress.cancel();
			}
		});
	}
}
