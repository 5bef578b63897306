package app.core;

import java.net.URL;

/**
 * What a backend answered: the status, where to go instead on a redirect, and when to send next.
 */
public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
