/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

public final class ShareLinkContent extends ShareContent {

	private ShareLinkContent(Bundle parameters) {
		super(parameters);
	}

	public static class Builder {
		private final Bundle mParameters = new Bundle();

		public Builder setContentTitle(String contentTitle) {
			mParameters.putString("title", contentTitle);
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			mParameters.putString("description", contentDescription);
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			mParameters.putParcelable("link", contentUrl);
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			mParameters.putParcelable("image", imageUrl);
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(new Bundle(mParameters));
		}
	}
}
