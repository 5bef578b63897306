package app.core;

/** A provider of the kind given that builds on an executor provider. Kind 7 hands the executor on. */
public final class LazyFactory implements TypedProvider {
    public final SupplierProvider executor;
    public final int kind;

    public LazyFactory(SupplierProvider executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
            default:
                return this.executor.get();
        }
    }
}
