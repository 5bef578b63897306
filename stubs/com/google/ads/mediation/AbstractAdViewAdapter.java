// Stand-in for the Google Mobile Ads SDK (not served by any registry here): base of the mediation adapter for banner and interstitial ads.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
