package app.core;

/** Providers of a context, an executor and a clock, for the object of the given kind. */
public final class ProviderSet implements TypedProvider {
    public final OptionalValue context;
    public final SupplierProvider executor;
    public final SupplierProvider clock;
    public final int kind;

    public ProviderSet(OptionalValue context, SupplierProvider executor, SupplierProvider clock, int kind) {
        this.context = context;
        this.executor = executor;
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new Object[]{this.context.get(), this.executor.get(), this.clock.get()};
    }
}
