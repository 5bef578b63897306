package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * The script engine of the ad code; the ad stand-in starts none, so the engine is never ready.
 */
public final class NativeJsEngine implements Callable {
    public final Context context;
    public final String settings;

    public NativeJsEngine(Context context, EngineConfig config, Object versionInfo, Object adInfo, AssetStore assets,
            AdSettings adSettings, SharedPrefs prefs, String settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        throw new IllegalStateException("No script engine");
    }
}
