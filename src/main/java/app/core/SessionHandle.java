package app.core;

/**
 * A loaded session: the web view it runs in, the measurement session it reports to, and whether
 * it is running.
 */
public class SessionHandle implements ResultData {
    public WebViewHandle view;
    public Object session;
    public Object config;
    public boolean started;

    public SessionHandle(WebViewHandle view, Object session) {
        this.view = view;
        this.session = session;
    }

    public void start() {
        this.started = true;
    }

    public void release() {
        this.started = false;
    }
}
