// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a mediated interscroller ad.
package com.google.android.gms.ads.mediation;

public interface MediationInterscrollerAd {
}
