// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal policy overlay helper.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.WindowManager;

public class zzbs {
    /** Whether the policy overlay is shown; never here. */
    public static boolean zzi(Context context, Object config) {
        return false;
    }

    /** Window layout of the overlay. */
    public static WindowManager.LayoutParams zzk() {
        return new WindowManager.LayoutParams();
    }
}
