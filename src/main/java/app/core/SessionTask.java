package app.core;

import android.os.Handler;

/**
 * Hands the owner's configuration to a newly attached session, on the owner's handler, unless
 * another session has replaced it by then.
 */
public final class SessionTask implements Runnable {
    public final SessionHandle handle;
    public final SessionOwner owner;
    public final Handler dispatcher;
    public final Object config;

    public SessionTask(SessionHandle handle, SessionOwner owner, Handler dispatcher, Object config) {
        this.handle = handle;
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            if (this.owner.current == this.handle) {
                this.handle.config = this.config;
            }
        }
    }
}
