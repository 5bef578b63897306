// Stand-in for the Google Mobile Ads SDK (not served by any registry here): maps a mediated native ad.
package com.google.android.gms.ads.mediation;

public abstract class NativeAdMapper {
}
