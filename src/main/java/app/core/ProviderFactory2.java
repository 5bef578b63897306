/*
 * Builds one of four loader-related objects on each get() call, choosing by the kind fixed at
 * construction. Each branch first pulls its inputs from the two injected providers and then
 * constructs a new product.
 */
package app.core;

import android.content.Context;

import java.util.HashSet;

public final class ProviderFactory2 implements TypedProvider {
    public final int kind;
    public final LoaderFactoryProvider firstDependency;
    public final Provider3 secondDependency;

    public ProviderFactory2(LoaderFactoryProvider firstDependency, Provider3 secondDependency, int kind) {
        this.kind = kind;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    /**
     * Same fields as the first constructor, with parameters in the opposite order; the supplier
     * provider becomes the second dependency.
     */
    public ProviderFactory2(SupplierProvider supplierProvider, LoaderFactoryProvider loaderFactoryProvider, int kind) {
        this.kind = kind;
        this.secondDependency = supplierProvider;
        this.firstDependency = loaderFactoryProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                LoaderFactory loaderFactory = firstDependency.get();
                // Kind 0 requires the second dependency to be a ConfigSource; any other provider
                // type makes this cast throw ClassCastException.
                ConfigHolder configHolder = ((ConfigSource) secondDependency).get();
                return new AdEventForwarder2(loaderFactory, configHolder);
            case 1:
                Context appContext = (Context) secondDependency.get();
                LoaderFactory hostContext = firstDependency.get();
                // Kind 1 builds its product from the loader factory alone.
                return new ConfigNameCollector(hostContext);
            case 2:
                LoaderFactory loaderFactory2 = firstDependency.get();
                StorageHandle handle = (StorageHandle) secondDependency.get();
                return new StorageLoader(loaderFactory2, handle);
            default:
                Context context = (Context) secondDependency.get();
                LoaderFactory hostContext2 = firstDependency.get();
                // The default branch covers every kind other than 0, 1 and 2, and gives each new
                // ScopedLoader its own empty set.
                return new ScopedLoader(context, new HashSet<>(), hostContext2);
        }
    }
}
