package app.core;

import com.google.android.gms.ads.mediation.NativeAdMapper;

/** A loaded native ad's mapper, as handed to the native callback. */
public final class NativeMapperWrapper {
    public final NativeAdMapper mapper;

    public NativeMapperWrapper(NativeAdMapper mapper) {
        this.mapper = mapper;
    }
}
