package app.core;

/** Resolves one type on its own, for async bindings. */
public final class LocalResolver implements Resolver2 {
    public final Class type;

    public LocalResolver(Class type) {
        this.type = type;
    }

    @Override
    public final Class getType() {
        return this.type;
    }
}
