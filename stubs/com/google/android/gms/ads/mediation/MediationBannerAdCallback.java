// Stand-in for the Google Mobile Ads SDK (not served by any registry here): callback of a mediated banner ad.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
