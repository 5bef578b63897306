// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the kinds of ad. No kind is served here.
package com.google.android.gms.ads;

public enum AdFormat {
}
