/*
 * Builds one loader configuration when constructed and hands that same object to every t33 that
 * create returns, along with the caller's string, request and callback. The configuration gets a
 * fresh lock object, state 1, the ad unit id, the application context, the version info, the
 * listener and the shared defaultConfig.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdLoaderFactory {

    public static final ConfigValue defaultConfig = new ConfigValue((byte) 0, 8);
    public final AdLoaderConfig loader;

    public AdLoaderFactory(Context context, VersionInfoParcel versionInfo, String adUnitId, AdListenerHolder adListener) {
        var config = new AdLoaderConfig();

        config.lock = new Object();
        config.state = 1;
        config.adUnitId = adUnitId;
        // The application context is stored rather than the context passed in.
        config.context = context.getApplicationContext();
        config.versionInfo = versionInfo;
        config.listener = adListener;
        config.config = defaultConfig;

        this.loader = config;
    }

    public final t33 create(String string, p33 request, final AdCallback callback) {
        return new t33(loader, string, request, callback);
    }
}
