// Stand-in for the Google Mobile Ads SDK (not served by any registry here): callback of a mediated ad load.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    default C onSuccess(A ad) {
        return null;
    }

    default void onFailure(AdError error) {
    }

    default void onFailure(String error) {
    }
}
