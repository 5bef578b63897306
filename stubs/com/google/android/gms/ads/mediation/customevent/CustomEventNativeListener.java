// Stand-in for the Google Mobile Ads SDK (not served by any registry here): listener of a custom native event.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener {
    default void onAdLoaded(UnifiedNativeAdMapper mapper) {
    }

    default void onAdFailedToLoad(int errorCode) {
    }

    default void onAdFailedToLoad(AdError error) {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }

    default void onAdClicked() {
    }

    default void onAdImpression() {
    }

    default void onAdLeftApplication() {
    }
}
