// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal logger. Logs nothing.
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static void zzd(String message) {
    }

    public static void zzg(String message, Throwable error) {
    }

    public static void zzi(String message) {
    }

    public static void zzj(String message, Throwable error) {
    }

    public static void zzl(String message, Throwable error) {
    }
}
