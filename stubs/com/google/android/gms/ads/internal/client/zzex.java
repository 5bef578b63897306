// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal mobile ads settings.
package com.google.android.gms.ads.internal.client;

public class zzex {
    private static final zzex INSTANCE = new zzex();

    /** Lock for the settings. */
    public final Object i = new Object();

    public static zzex zzb() {
        return INSTANCE;
    }

    /** Closes the settings; nothing is open here. */
    public void c() {
    }

    /** App volume. */
    public float zzg() {
        return 1.0f;
    }

    /** Whether the app is muted. */
    public boolean zzi() {
        return false;
    }
}
