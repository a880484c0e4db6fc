/*
 * A drop-down popup window that lists saved accounts and reports which one the user picks. setData
 * binds the list to an AccountAdapter, and show toggles the window open or closed under an anchor
 * view. Tapping a row stores that account name in currentAccount, calls the registered
 * OnAccountListener and then closes the window, so the listener reads the choice through
 * getCurrentAccount.
 */
package com.weldavel.game321sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.adapter.AccountAdapter;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.tools.LogUtil;

import java.util.ArrayList;

public class AccountPopup extends PopupWindow {
	private static final String TAG = "AccountPopup";

	View view_account;
	ListView lv_account;
	Context context;
	ArrayList<User> list;

	public String currentAccount;

	AccountAdapter mAdapter;

	public AccountPopup(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The window is set up as focusable and touchable with a transparent background, full width
	 * and content height, before the list view is looked up.
	 */
	public void init(Context context) {
		this.context = context;

		view_account = LayoutInflater.from(context).inflate(
				R.layout.com_weldavel_view_account_popup, null);

		this.setAnimationStyle(R.style.com_weldavel_MorePopupAnimation);
		this.setTouchable(true);
		this.setFocusable(true);
		this.setContentView(view_account);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.update();
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(dw);

		lv_account = (ListView) view_account.findViewById(R.id.lv_account);
	}

	/**
	 * Must be called before the popup is shown; otherwise the list has no adapter and shows
	 * nothing.
	 */
	public void setData(ArrayList<User> list) {
		this.list = list;
		setListView();
	}

	public void setListView() {
		mAdapter = new AccountAdapter(context, list);
		lv_account.setAdapter(mAdapter);
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				User user = mAdapter.getItem(position);
				currentAccount = user.getAccount();
				// Requires setOnAccountListener to have been called, since the listener is invoked
				// without a check; currentAccount is already updated when it runs.
				mOnAccountListener.onChange();
				dismiss();
			}
		});
	}

	public void setCurrentAccount(String currentAccount) {
		this.currentAccount = currentAccount;
	}

	public String getCurrentAccount() {
		return currentAccount;
	}

	/**
	 * Called again while open, it closes the window instead, so one button can both open and close
	 * it. The horizontal offset is the anchor's layout width, not its measured width.
	 */
	public void show(View parent) {
		if (!isShowing()) {
			LogUtil.d(TAG, "this.isShowing()");
			this.showAsDropDown(parent, parent.getLayoutParams().width, 0);
		} else {
			this.dismiss();
		}
	}

	OnAccountListener mOnAccountListener;

	public interface OnAccountListener {
		public void onChange();
	}

	public void setOnAccountListener(OnAccountListener listener) {
		mOnAccountListener = listener;
	}

}
