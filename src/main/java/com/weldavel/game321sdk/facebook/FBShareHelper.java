/*
 * Runs Facebook login, link sharing, photo sharing and app invites for one Activity. Each request
 * method stores its content in fields and sets pendingAction, then calls performPublish.
 * performPublish checks the current access token: with enough permission, handlePendingAction runs
 * the stored action; otherwise it starts a login, and loginCallback resumes the action once the
 * login succeeds. A share uses the ShareDialog when the SDK can show that content type, and
 * ShareApi behind a progress dialog when it cannot. Results go to the ShareCallBack or
 * InvitationCallBack. The host must call onCreate before any request, pass onActivityResult
 * through, and call onDestroy; the shared bitmap is recycled on failure, cancel or an app-call
 * result broadcast.
 */
package com.weldavel.game321sdk.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookBroadcastReceiver;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.tools.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FBShareHelper {

	public static final String TAG = "FBShareHelper";

	private Activity mActivity;

	public ShareCallBack mShareCallBack;
	public InvitationCallBack mInvitationCallBack;

	AccessTokenTracker accessTokenTracker;
	SharePhotoBroadcastReceiver mSharePhotoBroadcastReceiver;

	/**
	 * Link share content is held in fields because performShare may run only after a login round
	 * trip.
	 */
	private String share_contentTitle = "";
	private String share_contentDescription = "";
	private String share_contentURL = "";
	private String share_imageURL = "";

	String invitation_applinkurl = "";
	String invitation_previewimageurl = "";
	ProgressDialog shareProgressDialog = null;

	/**
	 * Bitmap waiting to be shared; recycleSharePhotos recycles it and sets it back to null.
	 */
	Bitmap share_photos = null;
	/**
	 * These capability flags stay false until onCreate asks the SDK, so requests made before
	 * onCreate act as if no dialog can be shown.
	 */
	private boolean canPresentShareDialog = false;
	private boolean canPresentShareDialogWithPhotos = false;

	private boolean canPresentAppInviteDialog = false;

	private CallbackManager callbackManager;
	/**
	 * The action waiting for a login or permission grant; handlePendingAction resets it to NONE
	 * before running it.
	 */
	private PendingAction pendingAction = PendingAction.NONE;

	private static final String PERMISSION_PROFILE = "public_profile";
	private static final String PERMISSION_PUBLISH = "publish_actions";
	public LoginManager loginManager;

	/**
	 * Read permissions used for a plain login; the publish permission is requested separately by
	 * performPublish and facebookLike.
	 */
	@SuppressWarnings("serial")
	private static final List<String> PERMISSIONS = new ArrayList<String>() {
		{
			add(PERMISSION_PROFILE);
			add("email");
		}
	};

	public FBShareHelper(Activity activity, ShareCallBack sharecallback,
			InvitationCallBack invitationCallBack) {
		mActivity = activity;
		setShareCallBack(sharecallback);
		setInvitationCallBack(invitationCallBack);

		// The field initializer has just set the dialog to null, so this check always passes and
		// every helper gets its own progress dialog.
		if (shareProgressDialog == null) {
			initShareDialog(mActivity);
		}

	}

	public void onCreate() {
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext());

		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		canPresentShareDialogWithPhotos = ShareDialog
				.canShow(SharePhotoContent.class);
		canPresentAppInviteDialog = AppInviteDialog.canShow();

		LogUtil.d(TAG, "canPresentShareDialog :" + canPresentShareDialog
				+ ";canPresentShareDialogWithPhotos :"
				+ canPresentShareDialogWithPhotos
				+ ";canPresentAppInviteDialog :" + canPresentAppInviteDialog);

		loginManager = LoginManager.getInstance();
		callbackManager = CallbackManager.Factory.create();
		// loginCallback fires only if the host passes its results through onActivityResult to
		// callbackManager.
		loginManager.registerCallback(callbackManager, loginCallback);

		// The tracker only logs token changes; onDestroy stops it.
		accessTokenTracker = new AccessTokenTracker() {

			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
				LogUtil.d(TAG, "onCurrentAccessTokenChanged");
			}
		};

		initFacebookShare();
		registerSharePhotoBroadcastReceiver();
	}

	public void initFacebookShare() {
		shareDialog = new ShareDialog(mActivity);
		shareDialog.registerCallback(callbackManager, shareCallback);
	}

	FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

		@Override
		public void onSuccess(LoginResult loginResult) {
			LogUtil.d(TAG, "login success!");
			// After a login the publish check runs again, with the flag for the content type of
			// the pending share; any other pending action, such as INVITATION, runs directly.
			if (pendingAction == PendingAction.SHARE_PHOTOS) {
				performPublish(canPresentShareDialogWithPhotos);
			} else if (pendingAction == PendingAction.SHARE) {
				performPublish(canPresentShareDialog);
			} else {
				handlePendingAction();
			}
		}

		@Override
		public void onCancel() {
			LogUtil.d(TAG, "login cancel!");
			// A cancelled login drops the pending share and frees its bitmap.
			if (pendingAction != PendingAction.NONE) {
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}

		@Override
		public void onError(FacebookException exception) {
			LogUtil.d(TAG, "login error:" + exception.getMessage());
			// Only authorization errors clear the pending action; after any other login error it
			// stays set.
			if (pendingAction != PendingAction.NONE
					&& exception instanceof FacebookAuthorizationException) {
				recycleSharePhotos();
				pendingAction = PendingAction.NONE;
			}
		}
	};

	public void shareSuccess() {
		if (mShareCallBack != null) {
			mShareCallBack.onSuccess();
		}
	}

	public void shareFailure() {
		if (mShareCallBack != null) {
			mShareCallBack.onFailure();
		}
		// On failure the progress dialog is hidden as well, because ShareApi shares show it.
		if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
			shareProgressDialog.dismiss();
		}
		recycleSharePhotos();
	}

	public void recycleSharePhotos() {
		// The isRecycled check avoids recycling twice; nulling the field makes a later
		// performSharePhotos report failure.
		if (share_photos != null && !share_photos.isRecycled()) {
			share_photos.recycle();
			share_photos = null;
			LogUtil.d(TAG, "图片已经回收");
		}
	}

	public void onResume() {

	}

	public void onPause() {

	}

	/**
	 * Clears the callbacks and pending action, and unregisters the receiver added in onCreate.
	 */
	public void onDestroy() {
		accessTokenTracker.stopTracking();
		shareProgressDialog = null;

		pendingAction = PendingAction.NONE;
		mInvitationCallBack = null;
		mShareCallBack = null;
		loginCallback = null;
		shareCallback = null;

		if (mSharePhotoBroadcastReceiver != null && mActivity != null) {
			LogUtil.d(TAG, "摧毁监听事件!");
			mActivity.unregisterReceiver(mSharePhotoBroadcastReceiver);
			mSharePhotoBroadcastReceiver = null;
		}
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		callbackManager.onActivityResult(requestCode, responseCode, data);
	}

	public void shareFacebook(Activity activity, String contentTitle,
			String contentDescription, String contentURL, String imageURL) {
		share_contentTitle = contentTitle;
		share_contentDescription = contentDescription;
		share_contentURL = contentURL;
		share_imageURL = imageURL;
		pendingAction = PendingAction.SHARE;
		// Passing the dialog flag lets a token that has only public_profile share through the
		// dialog, which needs no publish permission.
		performPublish(canPresentShareDialog);
	}

	private boolean hasProfilePermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
				&& accessToken.getPermissions().contains(PERMISSION_PROFILE);
	}

	private boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null
				&& accessToken.getPermissions().contains(PERMISSION_PUBLISH);
	}

	/***
	 * Facebook Share
	 */
	ShareDialog shareDialog;

	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			LogUtil.d(TAG, "share cancel");
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
		}

		@Override
		public void onError(FacebookException error) {
			LogUtil.d(TAG, "share failure!result：" + error.getMessage());
			shareFailure();
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
				shareProgressDialog.dismiss();
			}
			LogUtil.d(TAG, "share success!");
			shareSuccess();
			if (result.getPostId() != null) {
				String postId = result.getPostId();
				LogUtil.d(TAG, "share success! no app，postId:" + postId);
			}
		}
	};

	/***
	 * Facebook Login
	 */
	public void onClickLogin() {
		loginManager.logInWithReadPermissions(mActivity, PERMISSIONS);
	}

	/**
	 * Token with publish_actions runs the action. A token with public_profile also runs it, but
	 * only when allowNoToken is true. Any other token asks for publish_actions, and no token
	 * starts a read-permission login. Example: shareFacebook while the dialog can show links and
	 * the token has public_profile runs performShare at once.
	 */
	public void performPublish(boolean allowNoToken) {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			if (hasPublishPermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "存在分享权限");
			} else if (allowNoToken && hasProfilePermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "存在客户端，并且有基本权限");
			} else {
				loginManager.logInWithPublishPermissions(
						mActivity, Arrays.asList("publish_actions"));
				LogUtil.d(TAG, "不存在分享权限");
			}
		} else {
			LogUtil.d(TAG, "本地Token为空，需要登录");
			onClickLogin();
		}
	}

	/**
	 * The pending action is copied and reset first so it runs only once; a perform method may set
	 * it again when it still cannot proceed.
	 */
	private synchronized void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
		case SHARE:
			performShare();
			break;
		case SHARE_PHOTOS:
			performSharePhotos();
			break;
		case INVITATION:
			performInvitation();
			break;
		default:
			break;
		}
	}

	public void performShare() {

		ShareLinkContent.Builder linkContentBuilder = new ShareLinkContent.Builder()
				.setContentTitle(share_contentTitle)
				.setContentDescription(share_contentDescription)
				.setContentUrl(Uri.parse(share_contentURL));
		// The image URL is optional; a null or empty value leaves it out of the link content.
		if (!TextUtils.isEmpty(share_imageURL)) {
			linkContentBuilder.setImageUrl(Uri.parse(share_imageURL));
		}
		ShareLinkContent linkContent = linkContentBuilder.build();

		Profile profile = Profile.getCurrentProfile();
		// The dialog is preferred. Without it, ShareApi needs a profile and publish permission;
		// otherwise SHARE is stored again so a later grant can resume it.
		if (canPresentShareDialog) {
			shareDialog.show(linkContent);
		} else if (profile != null && hasPublishPermission()) {
			// The progress dialog is shown only while the activity is not finishing; shareCallback
			// or shareFailure hides it.
			if (shareProgressDialog != null && !mActivity.isFinishing()) {
				shareProgressDialog.show();
			}
			ShareApi.share(linkContent, shareCallback);
			LogUtil.d(TAG, "没有客户端，通过Dialog分享");
		} else {
			pendingAction = PendingAction.SHARE;
			LogUtil.d(TAG, "没有权限");
		}
	}

	public void performSharePhotos() {
		// A null bitmap, for example from a failed decode, is reported as a failed share.
		if (share_photos == null) {
			shareFailure();
		} else {
			SharePhoto photo = new SharePhoto.Builder().setBitmap(share_photos)
					.build();

			ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
			photos.add(photo);

			SharePhotoContent photoContent = new SharePhotoContent.Builder()
					.setPhotos(photos).build();

			if (canPresentShareDialogWithPhotos) {
				shareDialog.show(photoContent);
			} else if (hasPublishPermission()) {
				if (shareProgressDialog != null && !mActivity.isFinishing()) {
					shareProgressDialog.show();
				}
				ShareApi.share(photoContent, shareCallback);
			} else {
				pendingAction = PendingAction.SHARE_PHOTOS;
			}
		}
	}

	public void initShareDialog(Activity activity) {
		shareProgressDialog = new ProgressDialog(activity);
		shareProgressDialog.setMessage(activity
				.getString(R.string.com_weldavel_facebook_share_ing));
		shareProgressDialog.setCancelable(false);
		shareProgressDialog.setCanceledOnTouchOutside(false);
	}

	private void performInvitation() {
		// A new invite dialog and callback are built each time. When the SDK cannot show it, the
		// failure is reported at once, and a cancel notifies no one.
		if (canPresentAppInviteDialog) {
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(invitation_applinkurl)
					.setPreviewImageUrl(invitation_previewimageurl).build();
			AppInviteDialog mAppInviteDialog = new AppInviteDialog(mActivity);
			mAppInviteDialog.registerCallback(callbackManager,
					new FacebookCallback<AppInviteDialog.Result>() {

						@Override
						public void onSuccess(AppInviteDialog.Result result) {
							LogUtil.d(TAG, "onSuccess : "
									+ result.getData().toString());
							if (mInvitationCallBack != null) {
								mInvitationCallBack.onSuccess();
							}
						}

						@Override
						public void onCancel() {
							LogUtil.d(TAG, "onCancel");

						}

						@Override
						public void onError(FacebookException e) {
							LogUtil.d(TAG, "onError :" + e.toString());
							if (mInvitationCallBack != null) {
								mInvitationCallBack.onFailure();
							}
						}
					});
			AppInviteDialog.show(mActivity, content);
		} else if (mInvitationCallBack != null) {
			mInvitationCallBack.onFailure();
		}

	}

	/**
	 * Both other overloads end here once they have a bitmap; this one stores it and starts the
	 * permission check.
	 */
	public void shareFacebookPhotos(Activity context, Bitmap graphicPhotos) {
		pendingAction = PendingAction.SHARE_PHOTOS;
		share_photos = graphicPhotos;
		performPublish(canPresentShareDialogWithPhotos);
	}

	public void shareFacebookPhotos(Activity context, Uri uri) {
		InputStream imgInputStream = null;
		ContentResolver cr = context.getContentResolver();
		try {
			imgInputStream = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1000x1000 image takes
			// about 2 MB instead of 4 MB.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
			shareFacebookPhotos(context,
					BitmapFactory.decodeStream(imgInputStream, null, options));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			shareFailure();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			shareFailure();
		} catch (IOException e) {
			e.printStackTrace();
			shareFailure();
		} finally {
			// The stream is closed whether or not decoding succeeded; a close error is only
			// printed.
			try {
				if (imgInputStream != null) {
					imgInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void shareFacebookPhotos(Activity context, String photoPath) {
		File file = new File(photoPath);
		// A missing file fails before any decoding is tried.
		if (!file.exists()) {
			LogUtil.d(TAG, photoPath + "不存在");
			shareFailure();
			return;
		}
		Bitmap graphicPhotos;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
			graphicPhotos = BitmapFactory.decodeFile(photoPath, options);
			shareFacebookPhotos(context, graphicPhotos);
		} catch (Exception e) {
			e.printStackTrace();
			shareFailure();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			shareFailure();
		}

	}

	public boolean canFacebookSharePhotos() {
		return canPresentShareDialogWithPhotos;
	}

	public interface ShareCallBack {
		void onSuccess();

		void onFailure();
	}

	public interface InvitationCallBack {
		void onSuccess();

		void onFailure();
	}

	public void invitationApp(String invitation_applinkurl,
			String invitation_previewimageurl) {
		this.invitation_applinkurl = invitation_applinkurl;
		this.invitation_previewimageurl = invitation_previewimageurl;
		pendingAction = PendingAction.INVITATION;
		handlePendingAction();
	}

	public enum PendingAction {
		NONE, SHARE, SHARE_PHOTOS, INVITATION
	}

	public void setShareCallBack(ShareCallBack mShareCallBack) {
		this.mShareCallBack = mShareCallBack;
	}

	public void setInvitationCallBack(InvitationCallBack callback) {
		this.mInvitationCallBack = callback;
	}

	public void facebookLike(String objectId) {
		// With publish permission it runs whatever action is pending; otherwise it asks for
		// publish_actions. Without a token it does nothing.
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null) {
			if (hasPublishPermission()) {
				handlePendingAction();
				LogUtil.d(TAG, "存在分享权限");
			} else {
				loginManager.logInWithPublishPermissions(
						mActivity, Arrays.asList("publish_actions"));
				LogUtil.d(TAG, "不存在分享权限");
			}
		}

	}

	/**
	 * Listens for the SDK's app-call result broadcast so the photo can be freed after a dialog
	 * share; onDestroy unregisters it.
	 */
	public void registerSharePhotoBroadcastReceiver() {
		LogUtil.d(TAG, "注册监听广播！");
		mSharePhotoBroadcastReceiver = new SharePhotoBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
				"com.facebook.platform.AppCallResultBroadcast");
		mActivity.registerReceiver(mSharePhotoBroadcastReceiver, filter);
	}

	public class SharePhotoBroadcastReceiver extends FacebookBroadcastReceiver {

		@Override
		protected void onSuccessfulAppCall(String appCallId, String action,
				Bundle extras) {
			LogUtil.d(TAG, String.format("Photo uploaded by call " + appCallId
					+ " succeeded."));
			// Success and failure both recycle the bitmap, since it is no longer needed once the
			// app call ends.
			recycleSharePhotos();
		}

		@Override
		protected void onFailedAppCall(String appCallId, String action,
				Bundle extras) {
			LogUtil.d(TAG, String.format("Photo uploaded by call " + appCallId
					+ " failed."));
			recycleSharePhotos();
		}
	}
}
