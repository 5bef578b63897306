package app.core;

import android.util.Log;

/** Told how a step of a pending request ended. Kind 15 logs a failed cache lookup. */
public final class TaskCallback implements OutputSink {
    public final int kind;
    public final Object owner;

    public TaskCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable error) {
        Log.w("TaskCallback", "cache lookup failed", error);
    }
}
