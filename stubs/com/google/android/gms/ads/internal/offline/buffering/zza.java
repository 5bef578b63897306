// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal offline upload request.
package com.google.android.gms.ads.internal.offline.buffering;

public class zza {
}
