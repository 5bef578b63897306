/*
 * Holds the inputs of a native ad load (context, version info, config and executor) and the
 * mapper, which neither constructor sets, so it starts null. The second constructor takes an
 * AdConfig and leaves the executor null.
 */
package app.core;

import android.content.Context;

/**
 * A native ad being loaded, with the mapper of the mediated ad.
 */
public final class NativeAdHolder {
    public final Context context;
    public final Object versionInfo;
    public final Object config;
    public final Object executor;
    public Object mapper;

    public NativeAdHolder(Context context, Object versionInfo, NativeAdConfig config, Object executor) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.config = config;
        this.executor = executor;
    }

    public NativeAdHolder(Context context, AdConfig config, Object versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.config = config;
        this.executor = null;
    }
}
