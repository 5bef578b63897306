/*
 * Routes named messages and parameter maps to work that runs on the shared executor once the
 * pending request future completes. Collaborators come from an EngineInitializer, while the
 * SignalBus and SessionTracker are created per instance. request is the only non-final field;
 * every public method is synchronized, reads it under the same lock, and does nothing or returns
 * ImmediateFutures.NULL_FUTURE while it is null.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ScriptExecutor
{
    public final Executor executor;
    public final Context context;
    public final EngineConfig clientSettings;
    public final zza internalApi;
    public final VersionInfoParcel versionInfo;
    public final SessionTracker sessionTracker;
    public final SignalsProvider storage;
    public final SharedPrefs preferences;
    public final AssetStore reporter;
    public final AdSettings clock;
    public PendingRequest request;
    public final StorageHandle networkClient;
    public final SignalBus signalBus;
    
    /**
     * Several fields take a differently named source: clientSettings from engineConfig,
     * internalApi from adInfo, storage from signalsProvider, networkClient from storage, reporter
     * from assetStore and clock from adSettings.
     */
    public ScriptExecutor(final EngineInitializer engineInitializer) {
        this.context = engineInitializer.context;
        this.executor = engineInitializer.executor;
        this.clientSettings = engineInitializer.engineConfig;
        this.versionInfo = engineInitializer.versionInfo;
        this.internalApi = engineInitializer.adInfo;
        this.signalBus = new SignalBus();
        this.sessionTracker = new SessionTracker();
        this.storage = engineInitializer.signalsProvider;
        this.networkClient = engineInitializer.storage;
        this.preferences = engineInitializer.prefs;
        this.reporter = engineInitializer.assetStore;
        this.clock = engineInitializer.adSettings;
    }
    
    public final synchronized FutureResult sendJsonMessage(final JSONObject jsonObject, final String name) {
        if (this.request == null) {
            return ImmediateFutures.NULL_FUTURE;
        }
        // JsonMessageTask is chained onto request by DisplayUtils.transformAsync, running on
        // executor.
        return DisplayUtils.transformAsync(this.request, new JsonMessageTask(this, name, jsonObject), this.executor);
    }
    
    public final synchronized void postMessage(final String name, final MessageCallback messageCallback) {
        if (this.request == null) {
            return;
        }
        // The task is wrapped in a FutureListener with request and added as its listener on
        // executor; queryMessage and dispatchParams follow the same pattern with ServiceHolder and
        // TaggedWrapper.
        this.request.addListener(new FutureListener(0, this.request, new PostMessageTask(this, name, messageCallback)), this.executor);
    }
    
    public final synchronized void queryMessage(final String name, final MessageCallback messageCallback) {
        if (this.request == null) {
            return;
        }
        this.request.addListener(new FutureListener(0, this.request, new ServiceHolder(this, name, messageCallback)), this.executor);
    }
    
    public final synchronized void dispatchParams(final Map map) {
        if (this.request == null) {
            return;
        }
        this.request.addListener(new FutureListener(0, this.request, new TaggedWrapper(this, map)), this.executor);
    }
}
