/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

	private SharePhotoContent(Bundle parameters) {
		super(parameters);
	}

	public static class Builder {
		private final ArrayList<Bitmap> mPhotos = new ArrayList<Bitmap>();

		public Builder setPhotos(List<SharePhoto> photos) {
			mPhotos.clear();
			for (SharePhoto photo : photos) {
				mPhotos.add(photo.getBitmap());
			}
			return this;
		}

		public SharePhotoContent build() {
			Bundle parameters = new Bundle();
			parameters.putParcelableArrayList("photos", mPhotos);
			return new SharePhotoContent(parameters);
		}
	}
}
