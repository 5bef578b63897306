// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad click listener.
package com.google.android.gms.ads.internal.client;

public interface zza {
    void onAdClicked();
}
