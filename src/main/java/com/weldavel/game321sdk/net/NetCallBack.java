package com.weldavel.game321sdk.net;

/**
 * result is the raw answer; callers parse its data themselves, as LoginActivity.login does.
 */
public interface NetCallBack {
	/**
	 * @param resultCode the server's ret (0 ok), or NetWork.REQUEST_FAULT when nothing came back
	 * @param msg the server's msg
	 * @param result the whole answer
	 */
	public void onResult(int resultCode, String msg, String result);
}
