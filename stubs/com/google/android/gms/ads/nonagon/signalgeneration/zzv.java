// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal signal cache limits.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.ArrayDeque;
import java.util.Deque;

public class zzv {
    /** Largest number of cached signals. */
    public int a;
    /** Evicted entries. */
    public final Deque<Object> f = new ArrayDeque<>();
}
