/*
 * Adds nothing to WebView: the three constructors pass straight through, and the two taking an
 * AttributeSet let the layout inflater build it from XML.
 */
package com.weldavel.game321sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the recharge dialog, inflated from com_weldavel_dialog_recharge.
 */
public class TopupWebView extends WebView {

	public TopupWebView(Context context) {
		super(context);
	}

	public TopupWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopupWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
