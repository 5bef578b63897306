// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal client factory.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class zzaz {
    /** The local creator of ad managers. */
    public zzk a = new zzk();

    /** Notes that an ad of the given kind fell back to a placeholder; nothing to do here. */
    public static void a(Context context, String kind) {
    }
}
