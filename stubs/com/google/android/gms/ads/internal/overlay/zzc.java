// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal launch intent of an overlay.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

public class zzc {
    public final Intent intent;

    public zzc(Intent intent, Object listener) {
        this.intent = intent;
    }
}
