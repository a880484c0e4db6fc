/*
 * Stand-in for the Facebook Android SDK (stubs/facebook), which is not rebuilt here: only what
 * the Game321 SDK calls. The Facebook app's part is an activity started for result; its answer,
 * handed back through onActivityResult, decides every outcome.
 */
package com.facebook.share.model;

import android.os.Bundle;

public final class AppInviteContent extends ShareContent {

	private AppInviteContent(Bundle parameters) {
		super(parameters);
	}

	public static class Builder {
		private final Bundle mParameters = new Bundle();

		public Builder setApplinkUrl(String applinkUrl) {
			mParameters.putString("applink_url", applinkUrl);
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			mParameters.putString("preview_image_url", previewImageUrl);
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(new Bundle(mParameters));
		}
	}
}
