// Stand-in for the Google Mobile Ads SDK (not served by any registry here): options of a native ad request.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Each Builder setter ignores its value here, unlike the Mobile Ads SDK, whose builder keeps every
 * setting.
 */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setReturnUrlsForImageAssets(boolean value) {
            return this;
        }

        public Builder setImageOrientation(int value) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean value) {
            return this;
        }

        public Builder setMediaAspectRatio(int value) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions value) {
            return this;
        }

        public Builder setAdChoicesPlacement(int value) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
