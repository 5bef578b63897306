// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ad view holder.
package com.google.android.gms.ads.internal.client;

import android.view.ViewGroup;

public class zzen {
    /** The container the ad's views go into. */
    public ViewGroup m;
}
