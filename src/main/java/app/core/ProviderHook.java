package app.core;

/** Makes the service and the adapters a provider hands out. */
public interface ProviderHook {
    ServiceHandle createService();

    AdapterParams create(ConfigBuilder configBuilder, RequestContext requestContext);
}
