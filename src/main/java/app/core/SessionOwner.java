package app.core;

import android.os.Handler;

/**
 * Keeps the session that is current, and the handler and configuration a new session is set
 * up with. Guarded by its own monitor.
 */
public class SessionOwner {
    public SessionHandle current;
    public final Handler dispatcher;
    public final Object config;

    public SessionOwner(Handler dispatcher, Object config) {
        this.dispatcher = dispatcher;
        this.config = config;
    }
}
