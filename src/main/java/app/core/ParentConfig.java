package app.core;

/**
 * What the ad components of an app share: the providers of the application, the executors and
 * the clock, the version info and the SDK settings.
 */
public final class ParentConfig {

    public SupplierProvider applicationProvider;
    public SupplierProvider executorProvider;
    public SupplierProvider clockProvider;
    public SupplierProvider backgroundExecutor;
    public SupplierProvider uiExecutor;
    public OptionalValue versionInfo;
    public SdkConfig sdkConfig;
}
