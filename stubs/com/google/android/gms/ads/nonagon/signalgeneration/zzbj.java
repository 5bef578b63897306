// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal signal response.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.JsonReader;

public class zzbj {
    /** Request parameters as JSON. */
    public String zzb;
    /** Extra parameters as JSON. */
    public String zzc;

    public zzbj(JsonReader reader, Object signals) {
    }
}
