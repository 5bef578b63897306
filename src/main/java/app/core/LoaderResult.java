package app.core;

/** The last value a loader fetched; value is null until a fetch succeeds. */
public final class LoaderResult {
    public Object value;
}
