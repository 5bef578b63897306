// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal logger. Logs nothing.
package com.google.android.gms.ads.internal.util;

public class zze {
    public static void zza(String message) {
    }

    public static void zzb(String message, Throwable error) {
    }
}
