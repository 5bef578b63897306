// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal HTTP metrics recorder. Records nothing.
package com.google.android.gms.ads.internal.util.client;

import java.net.HttpURLConnection;

public class zzl {
    public zzl(String tag) {
    }

    /** Notes the request about to be sent. */
    public void zza(HttpURLConnection connection, byte[] body) {
    }

    /** Notes the response code. */
    public void zzc(HttpURLConnection connection, int responseCode) {
    }
}
