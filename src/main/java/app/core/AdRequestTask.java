package app.core;

import java.util.concurrent.Executor;

/**
 * One ad request of a web view: its status, the web view and the executor it runs on; the result
 * is cached once it is known.
 */
public final class AdRequestTask {
    public final SaveStatus status;
    public final WebViewHandle handle;
    public final Executor executor;
    public Object cachedResult;

    public AdRequestTask(SaveStatus status, WebViewHandle handle, Executor executor) {
        this.status = status;
        this.handle = handle;
        this.executor = executor;
    }

    /** The request as the web view asks for it. */
    public Object buildRequest() {
        return this.handle;
    }
}
