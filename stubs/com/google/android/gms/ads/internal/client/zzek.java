// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad request.
package com.google.android.gms.ads.internal.client;

public class zzek {
    private long startTime;

    /** Records when loading started, in milliseconds. */
    public void zzp(long startTime) {
        this.startTime = startTime;
    }
}
