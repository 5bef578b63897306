package app.core;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

/**
 * The preferences of the ad code with the executor that writes them and the manager of the
 * parameters it reports.
 */
public final class SharedPrefs {

    public final SharedPreferences preferences;
    public final Executor executor;
    public final ParamsManager paramsManager;

    public SharedPrefs(SharedPreferences preferences, Executor executor, ParamsManager paramsManager) {
        this.preferences = preferences;
        this.executor = executor;
        this.paramsManager = paramsManager;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public Executor executor() {
        return executor;
    }

    public ParamsManager paramsManager() {
        return paramsManager;
    }
}
