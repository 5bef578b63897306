// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal local ad manager creator.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class zzk {
    /** Creates an ad manager; none is served here. */
    public Object zza(Context context, zzr adSize, String adUnitId, Object adapterCreator, int kind) {
        return null;
    }
}
