/*
 * Keeps each account that logged in on this device in one SQLite table, matched by account name
 * plus type. Each static method opens its own helper, runs one statement and closes the database,
 * so nothing stays open between calls. saveAccount replaces any row with the same name and type.
 * Because the autoincrement _id grows with every insert, getAccountList's _id DESC order puts the
 * account saved last first.
 */
package com.weldavel.game321sdk.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldavel.game321sdk.db.User;

import java.util.ArrayList;

/**
 * The accounts that logged in on this device, newest first, one row per account and type.
 */
public class DBTools extends SQLiteOpenHelper {

	private static final String DB_NAME = "com_weldavel_game321sdk.db";
	private static final String TABLE = "account";

	private DBTools(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is only an insertion counter; the account's own id lives in the text column id.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, account TEXT,"
				+ " account_type INTEGER, password TEXT, email TEXT, token TEXT, service_token TEXT, bind TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void saveAccount(Context context, User user) {
		SQLiteDatabase db = new DBTools(context).getWritableDatabase();
		// Deleting before inserting keeps one row per name and type and gives a re-saved account a
		// new, higher _id, so it moves to the top: saving g1, n1, f1 and then n1 again lists n1,
		// f1, g1.
		db.delete(TABLE, "account = ? AND account_type = ?",
				new String[] { user.getAccount(), String.valueOf(user.getAccountType()) });
		ContentValues values = new ContentValues();
		values.put("id", user.getId());
		values.put("account", user.getAccount());
		values.put("account_type", user.getAccountType());
		values.put("password", user.getPassword());
		values.put("email", user.getEmail());
		values.put("token", user.getToken());
		values.put("service_token", user.getServiceToken());
		values.put("bind", user.getBind());
		db.insert(TABLE, null, values);
		db.close();
	}

	public static ArrayList<User> getAccountList(Context context) {
		ArrayList<User> list = new ArrayList<User>();
		SQLiteDatabase db = new DBTools(context).getReadableDatabase();
		Cursor cursor = db.query(TABLE, new String[] { "id", "account", "account_type", "password", "email",
				"token", "service_token", "bind" }, null, null, null, null, "_id DESC");
		while (cursor.moveToNext()) {
			// The indexes follow the projection order above, not the table's column order.
			list.add(new User(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
		}
		cursor.close();
		db.close();
		return list;
	}

	public static void deleteAccount(Context context, String account, int accountType) {
		SQLiteDatabase db = new DBTools(context).getWritableDatabase();
		db.delete(TABLE, "account = ? AND account_type = ?", new String[] { account, String.valueOf(accountType) });
		db.close();
	}

	public static void deleteAllAccount(Context context) {
		SQLiteDatabase db = new DBTools(context).getWritableDatabase();
		db.delete(TABLE, null, null);
		db.close();
	}

	/**
	 * Marks the saved guest accounts as bound ("1") or not.
	 */
	public static void updateGuestBindStatus(Context context, String status) {
		SQLiteDatabase db = new DBTools(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("bind", status);
		// Only guest rows (type 0) change, and every saved guest gets the same status.
		db.update(TABLE, values, "account_type = ?", new String[] { "0" });
		db.close();
	}
}
