// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal overlay lifecycle listener.
package com.google.android.gms.ads.internal.overlay;

public interface zzr {
    void zzdq();

    void zzdy();
}
