/*
 * Collects an account name, password, confirmation and optional email, checks them locally and
 * posts them to the "game321Sign" request, either as a plain registration or as a registration
 * that binds the current guest. Two TextWatchers copy the typed account and password into
 * mUserName and mPassword as the user types. check() and performRegister() read those fields
 * rather than the views. The network callback hands a successful response to resolveResult(),
 * which completes login through NGameDefinition. The registerType extra chooses the titles and the
 * result handling, and the INTENT_KEY_FROM extra chooses which screen the back action reopens.
 */
package com.weldavel.game321sdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Minimum password length in characters. A five-character password fails both the live hint
     * and check().
     */
    private final static int PASSWORD_LENGTH = 6;
    private TextView mHintTv;
    private EditText mInputAccountEdt, mInputPasswordEdt, mInputConfirmPasswordEdt, mInputMailEdt;
    private Button mRegisterBtn;
    private ProgressDialog mProgress;

    /**
     * The text watchers fill mUserName and mPassword, so both stay null until the user types in
     * the matching field. mEmail is set only on a register click.
     */
    private String mUserName, mPassword, mEmail;

    /**
     * Read from the "registerType" extra, with a default of 0. A value of 0 means plain
     * registration. Only 1 adds the guest ID to the request, while any nonzero value takes the
     * binding branch of resolveResult() and the bind titles.
     */
    public int registerType;

    public static final String INTENT_KEY_FROM = "intent_from";

    /**
     * Values of the INTENT_KEY_FROM extra, telling onTitleBack() which activity to reopen.
     */
    public static final int ACTIVITY_SELECT_BIND = 1;
    public static final int ACTIVITY_ACCOUNT_BIND = 2;
    public static final int ACTIVITY_GAME321_LOGIN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_weldavel_layout_register_account);
        mHintTv = (TextView) findViewById(R.id.hint_tv);
        mInputAccountEdt = (EditText) findViewById(R.id.input_account_edt);
        mInputPasswordEdt = (EditText) findViewById(R.id.input_password_edt);
        mInputConfirmPasswordEdt = (EditText) findViewById(R.id.input_confirm_password_edt);
        mInputMailEdt = (EditText) findViewById(R.id.input_email_edt);
        mRegisterBtn = (Button) findViewById(R.id.register_button);
        mRegisterBtn.setOnClickListener(this);

        mInputAccountEdt.setOnFocusChangeListener(this);
        mInputPasswordEdt.setOnFocusChangeListener(this);

        registerType = getIntent().getIntExtra("registerType", 0);
        if (registerType == 0) {
            setViewTitle(getString(R.string.com_weldavel_register_account));
            mRegisterBtn.setText(getString(R.string.com_weldavel_confirm_register));
        } else {
            setViewTitle(getString(R.string.com_weldavel_register_account_bound));
            mRegisterBtn.setText(getString(R.string.com_weldavel_bind_register));
        }

        mInputAccountEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mUserName in step with the field on every edit, which is the value check()
                // validates later.
                mUserName = s.toString();

                if (Util.isGame321UserName(mUserName)) {
                    mHintTv.setText("");
                    mInputAccountEdt.setTextColor(Color.WHITE);
                } else {
                    // A non-empty name that fails isGame321UserName gets the specific fault hint
                    // only when its first character fails isFirstLetter. An empty name, or one
                    // with an acceptable first character, gets the general rules hint.
                    if (mUserName.length() > 0 && !Util.isFirstLetter(mUserName.substring(0, 1))) {
                        mHintTv.setText(R.string.com_weldavel_register_fault_account);
                    } else {
                        mHintTv.setText(R.string.com_weldavel_register_account_rules);
                    }
                    mInputAccountEdt.setTextColor(getResources().getColor(R.color.com_weldavel_hint_text_color));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mInputPasswordEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPassword = s.toString();
                // An empty password shows the rules hint, and one to five characters shows the
                // length fault hint. Six or more characters clear the hint and restore white text.
                if (TextUtils.isEmpty(mPassword) || mPassword.length() < PASSWORD_LENGTH) {
                    if (TextUtils.isEmpty(mPassword)) {
                        mHintTv.setText(R.string.com_weldavel_register_password_rules);
                    } else {
                        mHintTv.setText(R.string.com_weldavel_register_fault_password_length);
                    }
                    mInputPasswordEdt.setTextColor(getResources().getColor(R.color.com_weldavel_hint_text_color));
                } else {
                    mHintTv.setText("");
                    mInputPasswordEdt.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mRegisterBtn.getId()) {
            Util.preventDoubleClick(v, 1000);
            // addLinks returns true only when the text holds an email address. Note that it also
            // adds link spans to the field's own text. When it returns false, no email is sent.
            if (Linkify.addLinks(mInputMailEdt.getText(), Linkify.EMAIL_ADDRESSES)) {
                mEmail = mInputMailEdt.getText().toString();
                // Both branches register; only the value stored in mEmail differs, so the email
                // field never blocks registration.
                performRegister();
            } else {
                mEmail = null;
                performRegister();
            }

        }
    }

    @Override
    public void onBackPressed() {
        onTitleBack(null);
    }

    @Override
    public void onTitleBack(View view) {
        // Defaults to the bind-selection screen both when there is no intent and when the extra is
        // absent.
        int from = ACTIVITY_SELECT_BIND;
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getIntExtra(INTENT_KEY_FROM, ACTIVITY_SELECT_BIND);
        }
        switch (from) {
            case ACTIVITY_GAME321_LOGIN:
                startActivity(new Intent(getApplicationContext(),
                        NGamesLoginActivity.class));
                break;
            case ACTIVITY_ACCOUNT_BIND:
                startActivity(new Intent(getApplicationContext(),
                        AccountBindingActivity.class));
                break;
            case ACTIVITY_SELECT_BIND:
                Intent intent_bind = new Intent(getApplicationContext(), SelectBindActivity.class);
                // Setting this flag makes SelectBindActivity skip its guest-binding check on the
                // way back.
                intent_bind.putExtra(SelectBindActivity.INTENT_KEY_NEEDCHECKBIND, true);
                startActivity(intent_bind);
                break;
            // An unknown value reopens nothing, but the finish() below still closes this screen.
            default:
                break;
        }

        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recomputes the hint for the field that gains focus, so the hint describes that field.
        // Losing focus changes nothing.
        int id = v.getId();
        if (id == mInputAccountEdt.getId()) {
            if (hasFocus) {
                String account = mInputAccountEdt.getText().toString();
                if (Util.isGame321UserName(account)) {
                    mHintTv.setText("");
                } else if (account.length() > 0 && !Util.isFirstLetter(account.substring(0, 1))) {
                    mHintTv.setText(R.string.com_weldavel_register_fault_account);
                } else {
                    mHintTv.setText(R.string.com_weldavel_register_account_rules);
                }
            }
        } else if (id == mInputPasswordEdt.getId()) {
            if (hasFocus) {
                String password = mInputPasswordEdt.getText().toString();
                // Mirrors the password watcher: an empty or too-short value shows the rules or
                // length hint, otherwise the hint is cleared.
                if (TextUtils.isEmpty(password) || password.length() < PASSWORD_LENGTH) {
                    if (TextUtils.isEmpty(mPassword)) {
                        mHintTv.setText(R.string.com_weldavel_register_password_rules);
                    } else {
                        mHintTv.setText(R.string.com_weldavel_register_fault_password_length);
                    }
                } else {
                    mHintTv.setText("");
                }
            }
        }
    }

    private void performRegister() {
        // Nothing is sent when check() fails; check() has already put the reason in the hint view.
        if (check()) {
            mHintTv.setText(null);
            mProgress = ProgressDialogUtil.showProgressView(this, R.string.com_weldavel_wait_register);
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("username", mUserName);
            dataMap.put("password", mPassword);
            // Email may be null here when the click found no address in the email field.
            dataMap.put("email", mEmail);
            // 如果是绑定账号
            if (registerType == 1) {
                dataMap.put("guestId", NGameDefinition.getGuestID(this));
            }
            NetWork netWork = new NetWork();
            netWork.asyncHttp(this, "game321Sign", dataMap);
            netWork.setNetCallBack(new NetCallBack() {
                @Override
                public void onResult(int resultCode, String msg, String result) {
                    LogUtil.d("data", result);
                    switch (resultCode) {
                        case NetWork.REQUEST_RESULT_OK:
                            resolveResult(result);
                            break;
                        // REQUEST_FAULT is the network-failure code; it gets a dialog. Any other nonzero
                        // code shows the server message inline.
                        case NetWork.REQUEST_FAULT:
                            showHintDialog(getString(R.string.com_weldavel_net_work_fault));
                            break;
                        default:
                            mHintTv.setText(msg);
                            break;
                    }
                    // The progress dialog is cancelled after every outcome, including when
                    // resolveResult() catches a parse error.
                    mProgress.cancel();
                }
            });
        }

    }

    /**
     * Checks in a fixed order and stops at the first failure, leaving its message in the hint
     * view. The order is: empty name, invalid name, empty password, password under six characters,
     * empty confirmation, mismatched confirmation. For example, a valid name with password
     * "abcdef" and confirmation "abcdeg" passes the first four checks and fails on the mismatch.
     * Returns true only when all pass, with the hint cleared.
     */
    private boolean check() {
        boolean isCorrect = false;
        if (TextUtils.isEmpty(mUserName)) {
            mHintTv.setText(getString(R.string.com_weldavel_hint_input_account));
        } else if (!Util.isGame321UserName(mUserName)) {
            mHintTv.setText(R.string.com_weldavel_register_fault_account);
        } else if (TextUtils.isEmpty(mPassword)) {
            mHintTv.setText(getString(R.string.com_weldavel_hint_input_password));
        } else if (mPassword.length() < PASSWORD_LENGTH) {
            mHintTv.setText(getString(R.string.com_weldavel_register_password_rules));
        } else {
            // The confirmation is read straight from its view, since that field has no text
            // watcher.
            String confirmPassword = mInputConfirmPasswordEdt.getText().toString();
            if (TextUtils.isEmpty(confirmPassword)) {
                mHintTv.setText(getString(R.string.com_weldavel_hint_input_confirm_password));
            } else if (!confirmPassword.equals(mPassword)) {
                mHintTv.setText(getString(R.string.com_weldavel_hint_input_confirm_password_fault));
            } else {
                mHintTv.setText(null);
                isCorrect = true;
            }
        }
        return isCorrect;
    }

    /**
     * Expects an outer object whose "data" holds the account. getString() on "data" yields its
     * JSON text, which is parsed again. A missing data, id, name, email or msg key throws
     * JSONException, which is caught and printed, so the screen simply stays open.
     */
    private void resolveResult(String result) {
        try {
            JSONObject resultJSON = new JSONObject(result);
            String data = resultJSON.getString("data");
            JSONObject json_data = new JSONObject(data);
            String id = json_data.getString("id");
            String username = json_data.getString("name");
            String email = json_data.getString("email");
            String msg = resultJSON.getString("msg");
            // optString gives an empty string when the server sends no token, so the login call
            // always receives a non-null token.
            String service_token = json_data.optString("token");
            // 直接註冊
            if (registerType == 0) {
                // Plain registration acts only on a "success" message. Any other message leaves
                // the screen as it is, with no feedback beyond the cancelled progress dialog.
                if (msg.equals("success")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.com_weldavel_register_succeed), Toast.LENGTH_SHORT).show();
                    // Passes 3 here, where the binding branch passes 4, along with the password
                    // the user entered.
                    NGameDefinition.onLoginSuccess(this, id, username, email, "", service_token, Integer.toString(1), 3, mPassword);
                    finish();
                }
            }
            // 綁定帳號
            else {
                if (json_data.getString("bind") != null) {
                    final String bind = json_data.getString("bind");
                    // Only the string "1" counts as a successful bind. It logs the user in,
                    // records the guest as bound through DBTools and shows the bind-success
                    // dialog. Any other value only shows a failure toast.
                    if ("1".equals(bind)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.com_weldavel_register_bind_success), Toast.LENGTH_SHORT).show();
                        NGameDefinition.onLoginSuccess(this, id, username, email, "", service_token, Integer.toString(1), 4, mPassword);
                        DBTools.updateGuestBindStatus(this, "1");
                        showBindSuccessDialog(this);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.com_weldavel_bind_fault), Toast.LENGTH_SHORT).show();
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
