package app.core;

import android.util.SparseArray;

/** Hands an answer to a callback and to the listeners registered for it. */
public final class ResultForwarder {
    public final ResultCallback callback;
    public final SparseArray listeners;

    public ResultForwarder(ResultCallback callback, SparseArray listeners) {
        this.callback = callback;
        this.listeners = listeners;
    }
}
