// Stand-in for the Google Mobile Ads SDK (not served by any registry here): listener of a mediated interstitial ad.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdOpened(Object adapter);

    void onAdClosed(Object adapter);
}
