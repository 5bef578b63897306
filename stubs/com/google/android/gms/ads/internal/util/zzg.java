// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal shared settings.
package com.google.android.gms.ads.internal.util;

public interface zzg {
    /** Content URL opt-out. */
    void zzb(boolean optedOut);

    /** Content vertical opt-out. */
    void zzd(boolean optedOut);
}
