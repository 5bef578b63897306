// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal cached signal.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzt {
    /** The signal's request id. */
    public String zzb;
}
