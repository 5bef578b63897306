// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal binder helper.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public class zzdz {
    /** The interface behind a binder; none is served here. */
    public static zzea zzb(IBinder binder) {
        return null;
    }
}
