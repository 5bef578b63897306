package app.core;

/** The state of an eclipse search, posted to its observers while it runs and when it ends. */
public final class QueryState {
    public EclipseSearch search;
}
