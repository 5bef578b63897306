/*
 * Stores the context, executor, SignalConfig and kind that a signal load is made with, all in
 * final fields. It has no methods beyond its constructor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Loads the signals of a configuration; kind tells which.
 */
public final class SignalLoader {
    public final Context context;
    public final Executor executor;
    public final SignalConfig config;
    public final int kind;

    public SignalLoader(Context context, Executor executor, SignalConfig config, int kind) {
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.kind = kind;
    }
}
