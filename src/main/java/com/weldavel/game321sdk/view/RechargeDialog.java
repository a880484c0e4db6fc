/*
 * Shows a full-screen payment web page in a dialog with a title bar, back and close buttons, and a
 * loading spinner. setData builds the page URL from the app, user and session values, and
 * showDialog sets the content view and shows the dialog. Showing it runs onCreate, which binds the
 * views, creates the spinner and starts loading the URL in the web view, which stays hidden. The
 * first finished page reveals the web view and close button and dismisses the spinner. recharge
 * does all three steps in one call.
 */
package com.weldavel.game321sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.util.Util;

public class RechargeDialog extends Dialog {

	private Activity mActivity;
	private LayoutInflater mLayInf;
	private View mDialogView;
	/**
	 * Built by setData and read once in onCreate, so setData must run before the dialog is first
	 * shown.
	 */
	private String murl;
	private Button closeBtn;
	private TopupWebView mWebView;

	private TextView tv_topbar_title;
	private Button btn_topbar_back;

	private ProgressBar probar_loading;

	public String current_url = "";

	private ProgressDialog spinner;
	
	/**
	 * Base of the payment URL; the query parameters are appended directly after it.
	 */
	private static final String URL_HOST = "https://www.sdk-vendor.example/charge/mobile?";

	/**
	 * 构造
	 * 
	 * @param activity
	 */
	public RechargeDialog(Activity activity) {
		super(activity, R.style.com_weldavel_style_recharge_dialog);
		mActivity = activity;
		mLayInf = LayoutInflater.from(activity);
		mDialogView = mLayInf.inflate(R.layout.com_weldavel_dialog_recharge, null);

	}

	/**
	 * Runs once, on the first show. The close button stays invisible until the first page
	 * finishes, so the user waits on the spinner rather than closing a blank dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tv_topbar_title = (TextView) mDialogView.findViewById(R.id.tv_topbar_title);
		mWebView = (TopupWebView) mDialogView.findViewById(R.id.recharge_web_view);
		btn_topbar_back = (Button) mDialogView.findViewById(R.id.btn_topbar_back);
		closeBtn = (Button) mDialogView.findViewById(R.id.btn_topbar_close);
		probar_loading = (ProgressBar) mDialogView.findViewById(R.id.probar_loading);

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RechargeDialog.this.dismiss();
			}
		});
		
		btn_topbar_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mWebView.canGoBack()){
					mWebView.goBack();
				}
			}
		});

		closeBtn.setVisibility(View.INVISIBLE);
		this.setCanceledOnTouchOutside(false);

		spinner = new ProgressDialog(getContext());
		spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinner.setCanceledOnTouchOutside(false);
		spinner.setMessage(getContext().getString(R.string.com_weldavel_recharge_dialog_loading));
		// Cancelling the spinner, for example with the back key while loading, closes the whole
		// payment dialog, not just the spinner.
		spinner.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				RechargeDialog.this.dismiss();
			}
		});

		setWebView();
	}

	/**
	 * The web view is hidden until onPageFinished reveals it; the cache is cleared before each
	 * load so no stale payment page is shown.
	 */
	private void setWebView() {
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.requestFocus();
		mWebView.clearCache(true);

		WebSettings webSettings = mWebView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setUseWideViewPort(true); // 设定支持viewport
		webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
		// This later call overrides the earlier true, so zoom controls end up disabled.
		webSettings.setBuiltInZoomControls(false);

		WebChromeClient webChromeClient = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The title bar shows each page's own title, and the back button's visibility is
				// rechecked at the same time because the history has just changed.
				tv_topbar_title.setText(title);
				setBackView();
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				LogUtil.d("progress", "newProgress = " + newProgress);
				// At 100 the bar is left alone, because onPageFinished hides it.
				if (newProgress != 100) {
					probar_loading.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

		};

		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(new DialogWebViewClient());

		mWebView.loadUrl(murl);
		mWebView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void dismiss() {
		if (spinner.isShowing()) {
			spinner.dismiss();
		}
		super.dismiss();
	}

	/**
	 * Each value is URI-encoded except lang. An empty appid falls back to the stored app ID. The
	 * way parameter is added only when the stored flag is exactly the string "true".
	 */
	public void setData(Activity activity,String appid, String userid, String sid,
			String username, String userType) {

		StringBuffer urlBuf = new StringBuffer();

		urlBuf.append(URL_HOST).append("app_id=");
		
		urlBuf.append(Uri.encode(TextUtils.isEmpty(appid)?NGameDefinition.getNGameAppID(mActivity):appid)).append("&userid=");
		urlBuf.append(Uri.encode(userid));
		urlBuf.append("&sid=").append(Uri.encode(sid));
		urlBuf.append("&username=").append(Uri.encode(username));
		urlBuf.append("&user_type=").append(Uri.encode(userType));
		urlBuf.append("&lang=").append(NGameDefinition.getNGameLang(mActivity));
		if(NGameDefinition.getNGameMyCard(activity).equals("true")){
			urlBuf.append("&way=").append("mycard");
		}
		
		murl = urlBuf.toString();

		// the full URL carries the session id, so only the host is logged
		LogUtil.d("RechargeDialog", "murl = " + URL_HOST);

	}

	/**
	 * Order matters: show triggers onCreate, which creates the spinner, so spinner.show must come
	 * after it.
	 */
	public void showDialog() {
		this.setContentView(mDialogView);
		Util.setDialogWidth(mActivity, this, 1.0, 1.0);
		this.show();
		spinner.show();
	}

	private class DialogWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d("RechargeDialog", "shouldOverrideUrlLoading()  url = " + url);
			if (url.startsWith("tel:")) {
				// 打电话
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				mActivity.startActivity(intent);
			} else if (url.startsWith("sms")) {
				// 调系统短信
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
				mActivity.startActivity(intent);
			} else {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			probar_loading.setVisibility(View.VISIBLE);
			LogUtil.d("RechargeDialog", "onPageStarted()  url = " + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			probar_loading.setVisibility(View.GONE);
			LogUtil.d("RechargeDialog", "onPageFinished()  url = " + url);
			// The spinner is only showing until the first page finishes, so later navigations just
			// hide the progress bar.
			if (spinner.isShowing()) {
				mWebView.setVisibility(View.VISIBLE);
				closeBtn.setVisibility(View.VISIBLE);
				spinner.dismiss();
			}
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			probar_loading.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// The load is cancelled on any certificate error, and the progress bar is hidden since
			// no finish callback follows.
			probar_loading.setVisibility(View.GONE);
			handler.cancel();
		}
		
	}
	
	/**
	 * Invisible rather than gone, so the title bar layout does not shift when the button appears.
	 */
	public void setBackView(){
		if(mWebView.canGoBack()){
			btn_topbar_back.setVisibility(View.VISIBLE);
		}else{
			btn_topbar_back.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the page history first; only on the first page does it reach the
		// default handling, which closes the dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Convenience entry point that builds, fills and shows the dialog in the required order and
	 * returns it so the caller can dismiss it later.
	 */
	public static RechargeDialog recharge(Activity activity,
			String appid, String userid, String sid,
			String username, String userType){
		RechargeDialog recDiog = new RechargeDialog(activity);
		recDiog.setData(activity, appid, userid, sid, username, userType);
		recDiog.showDialog();
		
		return recDiog;
	}

}
