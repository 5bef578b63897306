/*
 * Builds a script executor whose native JavaScript engine is set up on a background queue, so the
 * caller gets the executor at once while the engine is still loading. The constructor only stores
 * its ten collaborators. call() passes the whole initializer to the executor, creates the engine
 * from the executor's fields plus a string read from a flag, queues it on the sequenced pool and
 * attaches failure handling and logging.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class EngineInitializer implements Callable {
    public final AdSettings adSettings;
    public final zza adInfo;
    public final AssetStore assetStore;
    public final Context context;
    public final EngineConfig engineConfig;
    public final SharedPrefs prefs;
    public final SignalsProvider signalsProvider;
    public final StorageHandle storage;
    public final Executor executor;
    public final VersionInfoParcel versionInfo;

    /**
     * Stores each argument unchanged; no argument is checked for null.
     */
    public EngineInitializer(Context context, Executor executor, EngineConfig engineConfig, VersionInfoParcel versionInfo, zza adInfo, SignalsProvider signalsProvider, StorageHandle storage, SharedPrefs prefs, AssetStore assetStore, AdSettings adSettings) {
        this.context = context;
        this.executor = executor;
        this.engineConfig = engineConfig;
        this.versionInfo = versionInfo;
        this.adInfo = adInfo;
        this.signalsProvider = signalsProvider;
        this.storage = storage;
        this.prefs = prefs;
        this.assetStore = assetStore;
        this.adSettings = adSettings;
    }

    @Override
    public final Object call() {
        ScriptExecutor scriptExecutor = new ScriptExecutor(this);
        // The request field is assigned while holding the executor's monitor, so code that also
        // locks the executor cannot see it half set.
        synchronized (scriptExecutor) {
            String str = (String) zzbd.zzc().get(Flags.nativeEngineSetting);
            NativeJsEngine nativeJsEngine = new NativeJsEngine(scriptExecutor.context, scriptExecutor.clientSettings, scriptExecutor.versionInfo, scriptExecutor.internalApi, scriptExecutor.reporter, scriptExecutor.clock, scriptExecutor.preferences, str);
            // The engine task runs on the sequenced pool, and its result is passed to a failure
            // handler (mode 2) that runs on the injected executor; the future is kept in request.
            scriptExecutor.request = DisplayUtils.transformAsync(DisplayUtils.submit(nativeJsEngine, ExecutorPools.sequencedExecutor), new InitFailureHandler(2, scriptExecutor), scriptExecutor.executor);
            FutureLogger.logOnFailure(scriptExecutor.request, "NativeJavascriptExecutor.initializeEngine");
        }
        // Returns before the engine finishes, so callers must go through request to know when it
        // is ready.
        return scriptExecutor;
    }
}
