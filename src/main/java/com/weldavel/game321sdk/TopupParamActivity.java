/*
 * Presents a form of recharge parameters, prefilled with sample values, and passes them to
 * RechargeDialog.recharge() when the submit button is pressed. The parameters are app ID, user ID,
 * sid, user name and an account type chosen from a spinner. onCreate() must run initView() first,
 * since initData() and initSpinner() use the views it finds. The text fields are read at click
 * time, while the spinner listener updates usertype.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.view.RechargeDialog;

public class TopupParamActivity extends Activity {
    public EditText edt_topup_param_appid, edt_topup_param_userid, edt_topup_param_sid, edt_topup_param_username;
    public Spinner spinner_topup_param_usertype;
    private Button btn_submit;
    /**
     * usertype is set only by the spinner selection listener, so it is null until the spinner
     * reports a selection.
     */
    public String appid, userid, sid, username, usertype;
    TypeAdapter mTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_weldavel_activity_topup_param);
        initView();
        initData();
        initSpinner();
    }

    private void initData() {
        // The app ID comes from NGameDefinition; the other three values are fixed samples that the
        // user can edit.
        edt_topup_param_appid.setText(NGameDefinition.getNGameAppID(getApplicationContext()));
        edt_topup_param_username.setText("demo_user");
        edt_topup_param_userid.setText("53865");
        edt_topup_param_sid.setText("1");
    }

    private void initView() {
        edt_topup_param_appid = (EditText) findViewById(R.id.edt_topup_param_appid);
        edt_topup_param_userid = (EditText) findViewById(R.id.edt_topup_param_userid);
        edt_topup_param_sid = (EditText) findViewById(R.id.edt_topup_param_sid);
        edt_topup_param_username = (EditText) findViewById(R.id.edt_topup_param_username);
        spinner_topup_param_usertype = (Spinner) findViewById(R.id.spinner_topup_param_usertype);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the fields on each click, so edits made after startup are
                // used.
                appid = edt_topup_param_appid.getText().toString();
                userid = edt_topup_param_userid.getText().toString();
                username = edt_topup_param_username.getText().toString();
                sid = edt_topup_param_sid.getText().toString();
                LogUtil.d("TopupParamActivity", "appid = " + appid + ", userid = " + userid + ", username = " + username + ", sid = " + sid + ", usertype = " + usertype);
                RechargeDialog.recharge(TopupParamActivity.this, appid, userid, sid, username, usertype);
            }
        });
    }

    public void initSpinner() {
        spinner_topup_param_usertype.setPrompt("请选择帐号类型：");
        // These strings are the only account types that can reach recharge(): position 0 is
        // "ngames" and position 1 is "facebook".
        String[] types = new String[]{"ngames", "facebook"};
        mTypeAdapter = new TypeAdapter(types);
        spinner_topup_param_usertype.setAdapter(mTypeAdapter);
        spinner_topup_param_usertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                usertype = mTypeAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_topup_param_usertype.setVisibility(View.VISIBLE);
    }


    /**
     * Refreshes the four text values from their fields without touching usertype.
     */
    public void getParam() {
        appid = edt_topup_param_appid.getText().toString();
        userid = edt_topup_param_userid.getText().toString();
        username = edt_topup_param_username.getText().toString();
        sid = edt_topup_param_sid.getText().toString();
    }


    /**
     * Spinner adapter over a fixed string array, where each item ID equals its position.
     */
    public class TypeAdapter extends BaseAdapter {

        String[] strs;

        public TypeAdapter(String[] strs) {
            this.strs = strs;
        }

        @Override
        public int getCount() {
            return strs.length;
        }

        @Override
        public String getItem(int position) {
            return strs[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh built-in simple_list_item_1 row on every call and sets black text.
            // BaseAdapter's default getDropDownView delegates here, so the same row serves the
            // closed spinner and its dropdown.
            View view = LayoutInflater.from(getApplicationContext()).inflate(android.R.layout.simple_list_item_1, null);
            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            tv.setText(strs[position]);
            tv.setTextColor(Color.BLACK);
            return view;
        }
    }
}
