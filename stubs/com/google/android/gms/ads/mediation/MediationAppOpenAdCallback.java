// Stand-in for the Google Mobile Ads SDK (not served by any registry here): callback of a mediated app-open ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAppOpenAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(AdError error);

    void onAdFailedToShow(String error);
}
