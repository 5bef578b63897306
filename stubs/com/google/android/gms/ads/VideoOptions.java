// Stand-in for the Google Mobile Ads SDK (not served by any registry here): video options of a native ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzga;

public final class VideoOptions {
    private final zzga options;

    public VideoOptions(zzga options) {
        this.options = options;
    }
}
