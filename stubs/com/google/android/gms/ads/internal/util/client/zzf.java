// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal HTTP client.
package com.google.android.gms.ads.internal.util.client;

public class zzf {
    /** The cache key of a URL; none here. */
    public static String zzf(String url) {
        return null;
    }
}
