// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal request builder.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class zzq {
    public static final zzq zza = new zzq();

    /** The request parcel for a request. */
    public zzm zza(Context context, zzek request) {
        return new zzm();
    }
}
