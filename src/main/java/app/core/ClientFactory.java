package app.core;

/** Makes the ad client from its context, application, version and providers; get() makes it. */
public final class ClientFactory implements TypedProvider {
    public final OptionalValue context;
    public final SupplierProvider application;
    public final OptionalValue versionInfo;
    public final ProviderSet providers;
    public final SupplierProvider executor;
    public final SupplierProvider defaults;
    public volatile Object service;

    public ClientFactory(OptionalValue context, SupplierProvider application, OptionalValue versionInfo,
                         ProviderSet providers, SupplierProvider executor, SupplierProvider defaults) {
        this.context = context;
        this.application = application;
        this.versionInfo = versionInfo;
        this.providers = providers;
        this.executor = executor;
        this.defaults = defaults;
    }

    /** The client made by the providers, kept after the first call. */
    public final synchronized Object getService() {
        if (this.service == null) {
            this.service = this.providers.get();
        }
        return this.service;
    }

    @Override
    public final Object get() {
        return getService();
    }
}
