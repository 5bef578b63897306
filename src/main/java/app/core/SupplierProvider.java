package app.core;

/**
 * Wraps a provider so that its instance is made once and then shared; get() is safe from any
 * thread.
 */
public final class SupplierProvider implements TypedProvider {
    public static final Object UNSET = new Object();

    public volatile Provider3 provider;
    public volatile Object instance = UNSET;

    public SupplierProvider(Provider3 provider) {
        this.provider = provider;
    }

    public static SupplierProvider of(Object provider) {
        if (provider instanceof SupplierProvider) {
            return (SupplierProvider) provider;
        }
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        return new SupplierProvider((Provider3) provider);
    }

    /** A provider that makes its instance on the first get and keeps it. */
    public static LazyValue lazyOf(Object provider) {
        if (provider instanceof LazyValue) {
            return (LazyValue) provider;
        }
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        LazyValue lazy = new LazyValue();
        lazy.value = LazyValue.UNSET;
        lazy.supplier = provider instanceof TypedProvider ? (TypedProvider) provider : new SupplierProvider((Provider3) provider);
        return lazy;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.provider.get();
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
