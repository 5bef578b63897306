// Stand-in for the Google Mobile Ads SDK (not served by any registry here): options of a native ad request.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
}
