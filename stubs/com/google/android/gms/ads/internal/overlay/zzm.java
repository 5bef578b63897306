// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal overlay of an ad activity.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class zzm {
    /** The activity showing the overlay. */
    public Activity j;
}
