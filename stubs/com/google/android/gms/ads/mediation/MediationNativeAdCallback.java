// Stand-in for the Google Mobile Ads SDK (not served by any registry here): callback of a mediated native ad.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onVideoPlay();

    void onVideoPause();

    void onVideoComplete();

    void onVideoMute();

    void onVideoUnmute();
}
