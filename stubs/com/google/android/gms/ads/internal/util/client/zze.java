// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal pinger.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    /** Sends a ping to the URL. */
    zzt zza(String url);
}
