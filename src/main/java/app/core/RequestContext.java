package app.core;

/** The request an adapter serves: its query id. */
public final class RequestContext {
    public final String queryId;

    public RequestContext(String queryId) {
        this.queryId = queryId;
    }
}
