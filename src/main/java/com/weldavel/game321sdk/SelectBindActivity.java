/*
 * Offers three ways to bind the current guest account: registering a new Game321 account, binding
 * an existing one, or signing in with Facebook. On creation it normally asks the server through
 * checkGuestIsBind() whether the guest is already bound, and stores the answer in mIsBind, which
 * turns every later click into a toast. The Facebook path runs from the login success callback
 * through a Graph "me" request into AccountBindingActivity.bindFaceBookAccount. The Facebook path
 * and the binding check share the obtainProgress dialog, and each dismisses it when done.
 */
package com.weldavel.game321sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.weldavel.game321sdk.net.NetCallBack;
import com.weldavel.game321sdk.net.NetWork;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.ProgressDialogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBindActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "SelectBindActivity";
    private TextView mRegisterBtn;
    private RelativeLayout mFacebookBindBtn, mGame321BindBtn;

    /**
     * Stays false until checkGuestIsBind() gets a true "data" value, so clicks still work while
     * the check is running or when it was skipped.
     */
    private boolean mIsBind = false;

    /**
     * When this extra is true the binding check is skipped; RegisterActivity sets it when its back
     * action returns here.
     */
    public static final String INTENT_KEY_NEEDCHECKBIND = "needCheckBind";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_weldavel_layout_select_bind);
        LogUtil.d(TAG, "onCreate");
        setViewTitle(getString(R.string.com_weldavel_account_bound));
        mRegisterBtn = (TextView) findViewById(R.id.register_btn);
        mRegisterBtn.setOnClickListener(this);
        mFacebookBindBtn = (RelativeLayout) findViewById(R.id.layout_facebook_bind);
        mFacebookBindBtn.setOnClickListener(this);
        mGame321BindBtn = (RelativeLayout) findViewById(R.id.layout_game321_bind);
        String login = NGameDefinition.getNGamesLogin(this);
        // Any value other than the string "true" hides both Game321 options, leaving only the
        // Facebook one.
        if (!login.equals("true")) {
            mGame321BindBtn.setVisibility(View.GONE);
            mRegisterBtn.setVisibility(View.GONE);
        }
        mGame321BindBtn.setOnClickListener(this);

        boolean needCheckBind = getIntent().getBooleanExtra(INTENT_KEY_NEEDCHECKBIND, false);
        // An absent extra defaults to false, so a plain launch runs the check.
        if (!needCheckBind) {
            checkGuestIsBind();
        }
    }

    @Override
    public void onClick(View v) {
        if (mIsBind) {
            Toast.makeText(this, getString(R.string.com_weldavel_guest_is_bind), Toast.LENGTH_SHORT).show();
        } else {
            int id = v.getId();
            // 註冊Game321登錄账号
            if (id == mRegisterBtn.getId()) {
                Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
                // registerType 1 makes RegisterActivity send the guest ID and treat the reply as a
                // bind. The origin extra makes its back action reopen this screen.
                intent.putExtra("registerType", 1);
                intent.putExtra(RegisterActivity.INTENT_KEY_FROM, RegisterActivity.ACTIVITY_SELECT_BIND);
                startActivity(intent);
                finish();
            }
            // facebook绑定
            else if (id == mFacebookBindBtn.getId()) {
                // When a current access token exists, onClickLogout() runs before onClickLogin().
                if (AccessToken.getCurrentAccessToken() == null) {
                    onClickLogin();
                } else {
                    onClickLogout();
                    onClickLogin();
                }

            }
            // Game321绑定
            else if (id == mGame321BindBtn.getId()) {
                startActivity(new Intent(getApplicationContext(), AccountBindingActivity.class));
                finish();
            }
        }

    }


    @Override
    public void onTitleBack(View view) {
        finish();
    }

    /**
     * Set by onFacebookLoginSuccess(). The Graph callback dismisses it, and so does the
     * binding-check callback when it is non-null.
     */
    ProgressDialog obtainProgress;

    @Override
    public void onFacebookLoginSuccess(LoginResult loginResult) {
        //绑定成功后执行的回调函数
        LogUtil.d(TAG, "binding success");
        // Shown before the Graph request starts; onCompleted() in requestBind() dismisses it.
        obtainProgress = ProgressDialogUtil.showProgressView(this, R.string.com_weldavel_info_obtain);
        requestBind(loginResult.getAccessToken());
        super.onFacebookLoginSuccess(loginResult);
    }

    @Override
    public void onFacebookLoginCancel() {
        super.onFacebookLoginCancel();
    }

    @Override
    public void onFacebookLoginError(FacebookException exception) {
        super.onFacebookLoginError(exception);
    }


    /**
     * Fetches the Facebook profile for the token. Of the values read, only the token string is
     * forwarded to bindFaceBookAccount with code 2, and the email is at most logged. When the
     * response object is null, the callback only dismisses the progress dialog.
     */
    public void requestBind(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        obtainProgress.dismiss();
                        if (object != null) {
                            LogUtil.d(TAG, object.toString());

                            String id = object.optString("id");
                            String userName = object.optString("name");
                            String first_name = object.optString("name");
                            String access_token = accessToken.getToken();
                            String email;
                            if (object.has("email") && !TextUtils.isEmpty(object.optString("email"))) {

                                email = object.optString("email");
                                LogUtil.d(TAG, "email:" + email);
                            }

                            //bind account with code 2
                            LogUtil.d(TAG, "执行绑定");

                            AccountBindingActivity.bindFaceBookAccount(SelectBindActivity.this, 2, access_token, null);

                        }

                    }
                });
        request.executeAsync();
    }


    /**
     * Sends the guest ID to "checkGuestIdBinding", where a success result carries a boolean in
     * "data". A true value shows a dialog that closes this screen, and a network fault or other
     * error shows a hint dialog. Both progress dialogs are closed afterwards in every case.
     */
    private void checkGuestIsBind() {
        final ProgressDialog progress = ProgressDialogUtil.showProgressView(this, R.string.com_weldavel_check_guest_is_bind);
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("guestId", NGameDefinition.getGuestID(this));
        NetWork netWork = new NetWork();
        netWork.asyncHttp(this, "checkGuestIdBinding", dataMap);
        netWork.setNetCallBack(new NetCallBack() {
            @Override
            public void onResult(int resultCode, String msg, String result) {
                switch (resultCode) {
                    case NetWork.REQUEST_RESULT_OK:
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            mIsBind = resultJSON.getBoolean("data");
                            if (mIsBind) {
                                showCancleDialog(R.string.com_weldavel_hint, getString(R.string.com_weldavel_guest_is_bind), R.string.com_weldavel_confirm);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case NetWork.REQUEST_FAULT:
                        showHintDialog(getString(R.string.com_weldavel_net_work_fault));
                        break;
                    default:
                        showHintDialog(msg);
                        break;
                }

                if (obtainProgress != null) {
                    obtainProgress.dismiss();
                }
                progress.cancel();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog. Its cancel listener and its positive button both finish the
     * activity, so confirming the dialog always leaves this screen.
     */
    public void showCancleDialog(int resTitle, String msg, int resPosBtn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resTitle)
                .setMessage(msg)
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .setPositiveButton(resPosBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }

}
