// Stand-in for the Google Mobile Ads SDK (not served by any registry here): listener of a mediated native ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationNativeListener {
    void onAdLoaded(Object adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(Object adapter, int errorCode);

    void onAdFailedToLoad(Object adapter, AdError error);

    void onAdOpened(Object adapter);

    void onAdClosed(Object adapter);

    void onAdClicked(Object adapter);

    void onAdImpression(Object adapter);

    void onAdLeftApplication(Object adapter);
}
