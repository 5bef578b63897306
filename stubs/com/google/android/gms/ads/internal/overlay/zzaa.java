// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal overlay listener.
package com.google.android.gms.ads.internal.overlay;

public interface zzaa {
    void zza(boolean viewDestroyed);

    void zzb(int reason);
}
