/*
 * Shows the stored user accounts as list rows, each with a type icon, a name and a delete button.
 * getView binds a User to a row, reusing a recycled row view and its cached ViewHolder when one is
 * given. A delete click removes the entry from the list this adapter was given (the same object,
 * not a copy) and from the database. It then tells the AccountDeleteListener whether any accounts
 * remain, and redraws the list. The listener must be set through setAccountDeleteListener before
 * any row can be deleted.
 */
package com.weldavel.game321sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.db.User;
import com.weldavel.game321sdk.inf.AccountDeleteListener;
import com.weldavel.game321sdk.tools.BaseTools;
import com.weldavel.game321sdk.tools.DBTools;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {

	LayoutInflater inflater = null;

	Context context;

	ArrayList<User> userList;

	public AccountDeleteListener mAccountDeleteListener;

	public AccountAdapter(Context context, ArrayList<User> list) {
		this.context = context;
		userList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view draws nothing instead of failing.
		return userList == null ? 0 : userList.size();
	}

	@Override
	public User getItem(int position) {
		return userList != null ? userList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// The layout is inflated only when no recycled view is passed in; the holder kept in the
		// view's tag saves repeating the findViewById lookups on reuse.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.com_weldavel_list_account_item, null);
			holder = new ViewHolder();

			holder.ll_account_more = (LinearLayout) convertView
					.findViewById(R.id.ll_account_more);
			holder.iv_account_icon = (ImageView) convertView
					.findViewById(R.id.iv_account_icon);
			holder.btn_account_del = (ImageView) convertView
					.findViewById(R.id.btn_account_del);
			holder.tv_account_name = (TextView) convertView
					.findViewById(R.id.tv_account_name);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Both visibilities are set on every bind, so a recycled row never keeps the state it had
		// for an earlier row.
		holder.ll_account_more.setVisibility(View.INVISIBLE);
		holder.btn_account_del.setVisibility(View.VISIBLE);

		User user = getItem(position);
		int user_type = user.getAccountType();
		// Account type 0 shows the guest label instead of an account string; every type, including
		// 0, gets its icon from BaseTools.getAccountIcon.
		if (user_type == 0) {
			holder.tv_account_name
					.setText(context.getResources().getString(
							R.string.com_weldavel_guest));
		} else {
			holder.tv_account_name.setText(user.getAccount());
		}
		holder.iv_account_icon.setImageResource(BaseTools
				.getAccountIcon(user_type));
		// A new listener is set on every bind, so a recycled button deletes the row it now shows,
		// not the one it was first built for.
		holder.btn_account_del.setOnClickListener(new OnDeleteClick(position));

		return convertView;
	}

	class OnDeleteClick implements View.OnClickListener {
		int position;

		public OnDeleteClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			User user = getItem(position);
			userList.remove(position);
			DBTools.deleteAccount(context, user.getAccount(),
					user.getAccountType());
			// Removing the last account also clears all stored accounts and calls onNull;
			// otherwise onChange runs. notifyDataSetChanged then rebinds the rows, so if row 0 of
			// 3 is deleted, the old row 1 becomes row 0.
			if (userList == null || userList.size() == 0) {
				DBTools.deleteAllAccount(context);
				mAccountDeleteListener.onNull();
			} else {
				mAccountDeleteListener.onChange();
			}
			AccountAdapter.this.notifyDataSetChanged();
		}
	}

	public class ViewHolder {
		LinearLayout ll_account_more;
		ImageView iv_account_icon;
		ImageView btn_account_del;
		TextView tv_account_name;
	}

	/**
	 * Returns the live list the adapter edits, so callers see deletions.
	 */
	public ArrayList<User> getAccountList() {
		return userList;
	}

	public void setAccountDeleteListener(AccountDeleteListener listener) {
		this.mAccountDeleteListener = listener;
	}
}
