package app.core;

import com.google.android.gms.ads.mediation.NativeAdMapper;

/** A mediation adapter and the native ad mapper it loaded. */
public final class MediationAdapterWrapper {
    public final Object adapter;
    public NativeAdMapper nativeMapper;

    public MediationAdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
