/*
 * When enabled, run() either waits on two registry resources or shows a preview. With no active
 * ad, a pending resource and the combined-load flag on, it joins the primary resource and the
 * secondary task into one future, and a callback runs on checkExecutor once that future completes.
 * With an active ad, it takes the primary preview or else the fallback one, and hands it to an
 * exposure task on executor.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.Executor;

public final class ConditionalRunner implements PlanetInfoItemRunnable {
    public final AdRegistry cache;
    public final RunnerConfig config;
    public final Executor executor;
    public final Executor checkExecutor;

    public ConditionalRunner(AdRegistry cache, RunnerConfig config, Executor executor, BackgroundExecutor checkExecutor) {
        this.cache = cache;
        this.config = config;
        this.executor = executor;
        this.checkExecutor = checkExecutor;
    }

    @Override
    public final void run() {
        if (this.config.enabled) {
            AdRegistry registry = this.cache;
            ActiveAd activeAd = registry.getActiveAd();
            if (activeAd == null) {
                ResourceBase pending;
                // pendingResource is read as a plain field, so the read happens while holding the
                // registry's own monitor.
                synchronized (registry) {
                    pending = registry.pendingResource;
                }
                if (pending != null && ((Boolean) zzbd.zzc().get(Flags.combinedLoadEnabled)).booleanValue()) {
                    ResourceBase primary = registry.getPrimaryResource();
                    TaskInfo secondary = registry.getSecondaryTask();
                    // The joined future needs both parts; if either one is missing, nothing is
                    // scheduled on this run.
                    if (primary == null || secondary == null) {
                        return;
                    }
                    // Wait for both resources before notifying.
                    PendingFuture combined = new AllOfFuture(EntryList.copyOf(new ResourceBase[]{primary, secondary}), false);
                    ProviderLevel callback = new ProviderLevel(18, this);
                    Executor executor = this.checkExecutor;
                    combined.whenDone(new CallbackRunnable(0, combined, callback), executor);
                    return;
                }
                return;
            }
            if (activeAd == null) {
                return;
            }
            Preview previewR = registry.getPrimaryPreview();
            Preview previewP = registry.getFallbackPreview();
            // The primary preview wins when both exist; when neither exists there is nothing to
            // expose.
            if (previewR != null) {
                previewP = previewR;
            } else if (previewP == null) {
                return;
            }
            AdExposureService runnable = new AdExposureService(previewP, 5);
            this.executor.execute(runnable);
        }
    }
}
