/*
 * Maps a saved account's type to the icon drawn beside it; any type but 1 or 2, guest 0 and
 * unknown values alike, gets the plain user icon.
 */
package com.weldavel.game321sdk.tools;

import com.weldavel.game321sdk.R;

public class BaseTools {

	/**
	 * @param type account type: 0 guest, 1 NGames, 2 Facebook
	 */
	public static int getAccountIcon(int type) {
		switch (type) {
		case 1:
			return R.drawable.com_weldavel_icon_account_ngames;
		case 2:
			return R.drawable.com_weldavel_icon_account_facebook;
		default:
			return R.drawable.com_weldavel_icon_account_user;
		}
	}
}
