package app.core;

import android.app.Application;

/**
 * A small callback or holder chosen by kind. Built with an application it hands that application
 * to the providers that need one. Kind 0 (a trace logger and its session) finishes the session
 * when run, once the traced future is done. Kind 8 keeps the connection callbacks of a client
 * (target). Kind 19 is the empty options object of an ad view component. As a cancelable map
 * callback, onComplete runs the target when it is a Runnable.
 */
public final class Factory implements Runnable {
    public final int kind;
    public final Application application;
    public final Object target;
    public final Object second;

    public Factory(Application application) {
        this(-1, application, null, null);
    }

    public Factory(int kind) {
        this(kind, null, null, null);
    }

    public Factory(int kind, Object target) {
        this(kind, null, target, null);
    }

    /** Kind 0: finishes session when run. */
    public Factory(TraceLogger logger, TraceSession session) {
        this(0, null, logger, session);
    }

    private Factory(int kind, Application application, Object target, Object second) {
        this.kind = kind;
        this.application = application;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void run() {
        if (this.kind == 0 && this.second instanceof TraceSession) {
            ((TraceSession) this.second).finish();
        } else if (this.target instanceof Runnable) {
            ((Runnable) this.target).run();
        }
    }

    /** Told that a cancelable map operation (an animation) finished or was cancelled. */
    public final void onComplete() {
        if (this.target instanceof Runnable) {
            ((Runnable) this.target).run();
        }
    }
}
