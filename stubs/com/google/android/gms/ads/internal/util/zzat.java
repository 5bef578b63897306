// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad context holder.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzat {
    /** The context. */
    public Context a;

    /** Runs the holder's action; nothing here. */
    public void zzb() {
    }
}
