package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Loads the configuration of the ad code (kind 1 the app's, 2 an ad's) on the executor.
 */
public final class ConfigLoader {

    public final Context context;
    public final Object config;
    public final Executor executor;
    public final int kind;

    public ConfigLoader(Context context, Object config, Executor executor, int kind) {
        this.context = context;
        this.config = config;
        this.executor = executor;
        this.kind = kind;
    }
}
