/*
 * Shows the selected saved account (icon and name) with a toggle button that expands an inline
 * list of all saved accounts. A caller passes the users to setData, which first picks a default
 * selection from the stored last-used account id and then binds the list to an AccountAdapter.
 * Picking a row makes it current and collapses the list. Deletions reported by the adapter either
 * move the selection to the first remaining account or, when none are left, pass the event to the
 * listener registered with setAccountDeleteListener.
 */
package com.weldavel.game321sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.adapter.AccountAdapter;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.tools.BaseTools;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;

import java.util.ArrayList;

public class AccountAutoView extends RelativeLayout {

	public static final String TAG = "AccountAutoView";
	Context context;

	private View view_account;
	private ImageView iv_account_icon;
	private TextView tv_account_name;
	private ImageView btn_account_more;
	private ListView lv_account;

	/**
	 * Rebuilt on every setListView call; it is also the source of the refreshed list after a
	 * delete.
	 */
	AccountAdapter mAdapter;
	ArrayList<User> userlist;
	/**
	 * Set only through setCurrentUser, so the header row always matches it; stays null until
	 * setData is given a non-empty list or a row is picked.
	 */
	public User currentUser;

	public int accountNum;

	/**
	 * Called only when the last account is deleted; it must be registered before that can happen,
	 * since onNull calls it without a check.
	 */
	public AccountDeleteListener mAccountDeleteListener;

	public AccountAutoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AccountAutoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AccountAutoView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * All three constructors end here. Both lookups read from view_account, so they must run after
	 * the inflate, and the inflated view is attached only once it is wired.
	 */
	public void init(Context context) {
		this.context = context;

		view_account = LayoutInflater.from(context).inflate(
				R.layout.com_weldavel_view_accountautoview, null);
		view_account.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		initAccountPopup();
		initView();

		addView(view_account);
	}

	/**
	 * setAuto runs before setListView so the header already shows a user when the list is bound; a
	 * null or empty list leaves the header as it was.
	 */
	public void setData(ArrayList<User> list) {
		userlist = list;
		
		setAuto();
		setListView();
	}

	public void initAccountPopup() {
		lv_account = (ListView) view_account.findViewById(R.id.lv_account);
	}
	
	/**
	 * The selection falls back to the first entry when no last id is stored or it matches no user.
	 * For example, with last id "7" and users with ids 3 and 5, user 3 is chosen.
	 */
	public void setAuto(){
		if(userlist != null && userlist.size()!=0){
			User currentUser = null;
			boolean isLastExist = false;
			String lastId = NGameDefinition.getLastAccountId(context);
			
			if(!TextUtils.isEmpty(lastId)){
				for(User user : userlist){
					if(lastId.equals(user.getId())){
						currentUser = user;
						isLastExist = true;
						break;
					}
				}
				
				if(!isLastExist){
					currentUser = userlist.get(0);
				}
				
			}else{
				currentUser = userlist.get(0);
			}
			setCurrentUser(currentUser);
		}
	}

	/**
	 * Each call replaces the adapter and both listeners, so repeated setData calls never stack
	 * handlers.
	 */
	public void setListView() {
		mAdapter = new AccountAdapter(context, userlist);
		lv_account.setAdapter(mAdapter);
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list is visible when a row is tapped, so the toggle here collapses it after
				// the selection.
				User user = mAdapter.getItem(position);
				setCurrentUser(user);
				showAccountPop();
			}
		});

		mAdapter.setAccountDeleteListener(new AccountDeleteListener() {
			
			@Override
			public void onChange() {
				// The adapter owns the list after a delete, so the local reference is refreshed
				// before anything reads it.
				userlist = mAdapter.getAccountList();
				setCurrentUser(userlist.get(0));
			}

			@Override
			public void onNull() {
				userlist = mAdapter.getAccountList();
				mAccountDeleteListener.onNull();
			}
		});
	}

	/**
	 * Account type 0 shows the localized guest label instead of the stored account name; the icon
	 * is looked up for every type.
	 */
	public void setCurrentUser(User user) {
		currentUser = user;
		LogUtil.d(TAG, "CurrentUser ID：" + currentUser.getId()
				+ user.getAccount());
		if (user.getAccountType() == 0) {
			tv_account_name.setText(context.getResources().getString(
					R.string.com_weldavel_guest));
		} else {
			tv_account_name.setText(user.getAccount());
		}

		iv_account_icon.setImageResource(BaseTools.getAccountIcon(user
				.getAccountType()));
	}

	public User getCurrentUser() {
		return currentUser;
	}

	private void initView() {
		iv_account_icon = (ImageView) view_account
				.findViewById(R.id.iv_account_icon);
		tv_account_name = (TextView) view_account
				.findViewById(R.id.tv_account_name);
		btn_account_more = (ImageView) view_account
				.findViewById(R.id.btn_account_more);

		btn_account_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showAccountPop();
				LogUtil.d(TAG, "onClick");
			}
		});
	}

	/**
	 * A plain toggle on the list's visibility; the arrow image is switched with it so the button
	 * shows whether the list is open.
	 */
	public void showAccountPop() {
		if (lv_account.getVisibility() == View.GONE) {
			lv_account.setVisibility(View.VISIBLE);
			btn_account_more.setImageResource(R.drawable.com_weldavel_account_choice_arrow_up);
		} else {
			lv_account.setVisibility(View.GONE);
			btn_account_more.setImageResource(R.drawable.com_weldavel_account_choice_arrow_down);
		}

	}

	public void setAccountDeleteListener(AccountDeleteListener listener) {
		mAccountDeleteListener = listener;
	}

}
