// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal dynamic module loader. No module is available.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public class zzs {
    /** Loads a class from the ads module and makes an instance; always fails here. */
    public static Object zza(Context context, String className, Object creator) throws zzr {
        throw new zzr("Ads module not available: " + className);
    }
}
