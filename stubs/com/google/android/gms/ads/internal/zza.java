// Stand-in for the Google Mobile Ads SDK (not served by any registry here): internal ads API holder.
package com.google.android.gms.ads.internal;

public class zza {
    private final Object delegate;
    private final Object callbacks;

    public zza(Object delegate, Object callbacks) {
        this.delegate = delegate;
        this.callbacks = callbacks;
    }
}
