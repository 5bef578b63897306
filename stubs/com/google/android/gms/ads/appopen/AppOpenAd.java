// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an app-open ad.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
    }
}
