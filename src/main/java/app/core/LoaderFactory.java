package app.core;

/** Shared state of the loaders it makes: their diagnostics and the last fetched result. */
public final class LoaderFactory {
    public final DiagnosticsInfo diagnostics;
    public LoaderResult result;

    public LoaderFactory(DiagnosticsInfo diagnostics) {
        this.diagnostics = diagnostics;
    }
}
