/*
 * Keeps three supplier providers and a kind value together; nothing here builds a cache from them.
 */
package app.core;

/**
 * Makes the ad cache from its providers; kind tells which.
 */
public final class CacheFactory {
    public final SupplierProvider clientProvider;
    public final SupplierProvider lazyProvider;
    public final SupplierProvider defaultProvider;
    /**
     * Stored as given; no code here reads it.
     */
    public final int kind;

    public CacheFactory(SupplierProvider clientProvider, SupplierProvider lazyProvider, SupplierProvider defaultProvider, int kind) {
        this.clientProvider = clientProvider;
        this.lazyProvider = lazyProvider;
        this.defaultProvider = defaultProvider;
        this.kind = kind;
    }
}
