// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal pausable task.
package com.google.android.gms.ads.internal;

public interface zzn {
    /** Pauses. */
    void zzdk();

    /** Resumes. */
    void zzdl();
}
