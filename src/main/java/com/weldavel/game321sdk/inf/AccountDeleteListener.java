package com.weldavel.game321sdk.inf;

/**
 * Told when a saved account is deleted: onChange while some are left, onNull when none is.
 */
public interface AccountDeleteListener {
	public void onChange();

	/**
	 * LoginActivity switches to the new-login choices here.
	 */
	public void onNull();
}
