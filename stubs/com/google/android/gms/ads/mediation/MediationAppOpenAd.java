// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a mediated app-open ad.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAd {
}
