/*
 * Adapts WorkScheduler onto the platform WorkManager. getScheduler creates one shared instance
 * lazily. findWork turns a ListenableFuture into a Flow, enqueueUniquePeriodic maps the replace
 * policy by name, and cancelWorkById parses the id as a UUID.
 */
package app.core;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * The work scheduler of the app: the platform's work manager, set up on first use when the app did
 * not set it up.
 */
public final class WorkSchedulerHolder extends WorkScheduler {
    /**
     * volatile makes the double-checked creation in getScheduler publish a fully built instance to
     * other threads.
     */
    public static volatile WorkSchedulerHolder instance;

    public final WorkManager workManager;

    public WorkSchedulerHolder(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkScheduler getScheduler(Context context) {
        if (instance == null) {
            synchronized (WorkSchedulerHolder.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    WorkManager manager;
                    // getInstance throws IllegalStateException when WorkManager was never
                    // initialized. It is then initialized once here with a default Configuration
                    // and fetched again.
                    try {
                        manager = WorkManager.getInstance(app);
                    } catch (IllegalStateException notInitialized) {
                        WorkManager.initialize(app, new Configuration.Builder().build());
                        manager = WorkManager.getInstance(app);
                    }
                    instance = new WorkSchedulerHolder(manager);
                }
            }
        }
        return instance;
    }

    @Override
    public Flow findWork(String uniqueName) {
        ListenableFuture infos = this.workManager.getWorkInfosForUniqueWork(uniqueName);
        Flow flow = new Flow(null);
        // The listener runs on whichever thread completes the future. An ExecutionException is
        // unwrapped so the Flow fails with the real cause.
        infos.addListener(() -> {
            try {
                flow.delegate.set(infos.get());
            } catch (ExecutionException e) {
                flow.delegate.setException(e.getCause());
            } catch (Throwable t) {
                flow.delegate.setException(t);
            }
        }, Runnable::run);
        return flow;
    }

    @Override
    public void enqueueUniquePeriodic(String uniqueName, ReplacePolicy policy, PeriodicRequest request) {
        ExistingPeriodicWorkPolicy existing;
        try {
            // The policy is matched by its constant name. Any name with no match, including "null"
            // for a null policy, falls back to UPDATE.
            existing = ExistingPeriodicWorkPolicy.valueOf(String.valueOf(policy));
        } catch (IllegalArgumentException e) {
            existing = ExistingPeriodicWorkPolicy.UPDATE;
        }
        this.workManager.enqueueUniquePeriodicWork(uniqueName, existing, request.request);
    }

    @Override
    public void cancelWorkById(String id) {
        // id must be a UUID string, because UUID.fromString throws IllegalArgumentException
        // otherwise.
        this.workManager.cancelWorkById(UUID.fromString(id));
    }
}
