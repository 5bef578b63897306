/*
 * Assembles a new AdLoader on each get() call from the injected providers. Most dependencies are
 * fetched at once, five are passed on as lazy wrappers, and the exposure tracker is built here
 * from the app context and package name. Several fields are declared with a wider type than their
 * constructor parameter, and get() casts them back. These casts hold because the fields are final
 * and only the constructor sets them.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class ServiceFactory2 implements TypedProvider {
    public final SessionModule sessionProvider;
    /**
     * get() casts its value to Executor.
     */
    public final Provider3 contextSupplier;
    public final RegistryModule clientFactory;
    public final TypedProvider requestSupplier;
    public final SettingsModule settingsProvider;
    public final Provider3 tokenSupplier;
    /**
     * Declared as Provider3 but always a ConfigModule, since the constructor accepts only that
     * type; get() reads its component directly instead of calling get().
     */
    public final Provider3 configSupplier;
    public final SupplierProvider executorSupplier;
    public final SupplierProvider scheduler;
    public final SupplierProvider loggerSupplier;
    public final SupplierProvider clockSupplier;
    public final SupplierProvider storeSupplier;
    /**
     * Supplies the context and the application info from which get() builds the exposure tracker.
     */
    public final TrackerModule packageInfo;
    public final Provider3 jsonSupplier;
    public final Provider3 versionProvider;
    public final Provider3 appContextProvider;
    public final SupplierProvider cacheSupplier;
    public final SupplierProvider timerSupplier;
    public final Provider3 errorSupplier;

    public ServiceFactory2(
            SessionModule sessionProvider,
            SupplierProvider contextSupplier,
            RegistryModule clientFactory,
            TypedProvider requestSupplier,
            SettingsModule settingsProvider,
            Provider3 tokenSupplier,
            ConfigModule configSupplier,
            SupplierProvider executorSupplier,
            SupplierProvider scheduler,
            SupplierProvider loggerSupplier,
            SupplierProvider clockSupplier,
            SupplierProvider storeSupplier,
            TrackerModule packageInfo,
            SupplierProvider jsonSupplier,
            VersionInfoSupplier versionProvider,
            ContextProvider appContextProvider,
            SupplierProvider cacheSupplier,
            SupplierProvider timerSupplier,
            SupplierProvider errorSupplier) {
        this.sessionProvider = sessionProvider;
        this.contextSupplier = contextSupplier;
        this.clientFactory = clientFactory;
        this.requestSupplier = requestSupplier;
        this.settingsProvider = settingsProvider;
        this.tokenSupplier = tokenSupplier;
        this.configSupplier = configSupplier;
        this.executorSupplier = executorSupplier;
        this.scheduler = scheduler;
        this.loggerSupplier = loggerSupplier;
        this.clockSupplier = clockSupplier;
        this.storeSupplier = storeSupplier;
        this.packageInfo = packageInfo;
        this.jsonSupplier = jsonSupplier;
        this.versionProvider = versionProvider;
        this.appContextProvider = appContextProvider;
        this.cacheSupplier = cacheSupplier;
        this.timerSupplier = timerSupplier;
        this.errorSupplier = errorSupplier;
    }

    @Override
    public final Object get() {
        Session session = this.sessionProvider.get();
        Executor executor = (Executor) this.contextSupplier.get();
        AdRegistry registry = this.clientFactory.get();
        // Each loader gets the AdRequestInfo and AdToken that their providers return at this
        // moment; whether these are shared across loaders depends on those providers.
        AdRequestInfo request = (AdRequestInfo) this.requestSupplier.get();
        AdOverlayHelper overlayHelper = this.settingsProvider.get();
        AdToken token = (AdToken) this.tokenSupplier.get();
        // The config comes straight from the module's component field and must be non-null;
        // Checks.notNull runs before it is passed on.
        AdConfig config = (AdConfig) ((ConfigModule) this.configSupplier).component.adConfig;
        Checks.notNull(config);
        // Unlike the values above, these five are not fetched here; each is wrapped with
        // SupplierProvider.lazyOf and handed to the loader as is.
        LazyValue executorLazy = SupplierProvider.lazyOf(this.executorSupplier);
        LazyValue schedulerLazy = SupplierProvider.lazyOf(this.scheduler);
        LazyValue loggerLazy = SupplierProvider.lazyOf(this.loggerSupplier);
        LazyValue clockLazy = SupplierProvider.lazyOf(this.clockSupplier);
        LazyValue storeLazy = SupplierProvider.lazyOf(this.storeSupplier);
        TrackerModule trackerModule = this.packageInfo;
        Context context = ((ContextProvider) trackerModule.contextProvider).getContext();
        String packageName = trackerModule.appInfoProvider.get().packageName;
        // A new tracker is made for every loader, keyed by the package name read from the
        // application info.
        AdExposureTracker tracker = new AdExposureTracker(context, packageName);
        EngineConfig engineConfig = (EngineConfig) this.jsonSupplier.get();
        VersionInfoParcel versionInfo = ((VersionInfoSupplier) this.versionProvider).getVersionInfo();
        Context appContext = ((ContextProvider) this.appContextProvider).getContext();
        ReferenceHolder cache = (ReferenceHolder) this.cacheSupplier.get();
        AdTimer timer = (AdTimer) this.timerSupplier.get();
        // Obtained from its provider but not handed to the loader.
        ErrorReporter errorReporter = (ErrorReporter) this.errorSupplier.get();
        // Arguments are positional, so their order must match the AdLoader constructor; swapping
        // two of the same type, such as the LazyValue ones, would still compile.
        return new AdLoader(session, executor, registry, request, overlayHelper, token, config,
                executorLazy, schedulerLazy, loggerLazy, clockLazy, storeLazy,
                tracker, engineConfig, versionInfo, appContext, cache, timer);
    }
}
