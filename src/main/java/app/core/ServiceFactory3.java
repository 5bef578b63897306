/*
 * Provider that builds a new object on every get call from a context, version info and settings,
 * each read from its own provider. The two constructors take the same three providers in different
 * orders, and that order alone sets mode. The first constructor yields a loader built by
 * LoaderBuilder; the second yields an AdServiceConfig that also receives the default executor.
 * Providers are queried on each call, so nothing is cached.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import smp.CommonUtils;

public final class ServiceFactory3 implements TypedProvider {
    // Selects which object get() builds.
    public final int mode;
    public final ContextProvider contextProvider;
    public final VersionInfoSupplier versionInfoProvider;
    public final SupplierProvider settingsProvider;

    public ServiceFactory3(ContextProvider contextParam, VersionInfoSupplier versionInfoParam, SupplierProvider settingsParam) {
        mode = 1;
        contextProvider = contextParam;
        versionInfoProvider = versionInfoParam;
        settingsProvider = settingsParam;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                Context context = contextProvider.getContext();
                AdConfiguration settings = (AdConfiguration) settingsProvider.get();
                VersionInfoParcel versionInfo = versionInfoProvider.getVersionInfo();
                AdExecutor executor = ExecutorPools.DEFAULT;
                // The static default executor is checked before being handed to the config.
                CommonUtils.checkProvidesNotNull(executor);
                return new AdServiceConfig(context, settings, versionInfo, executor);
            }
            default: {
                Context context = contextProvider.getContext();
                VersionInfoParcel versionInfo = versionInfoProvider.getVersionInfo();
                AdConfiguration settings = (AdConfiguration) settingsProvider.get();
                LoaderInstance loader = new LoaderBuilder().build(context, versionInfo, settings);
                CommonUtils.checkProvidesNotNull(loader);
                return loader;
            }
        }
    }

    public ServiceFactory3(ContextProvider contextParam, SupplierProvider settingsParam, VersionInfoSupplier versionInfoParam) {
        mode = 0;
        contextProvider = contextParam;
        settingsProvider = settingsParam;
        versionInfoProvider = versionInfoParam;
    }
}
