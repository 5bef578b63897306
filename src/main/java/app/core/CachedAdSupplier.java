/*
 * Caches the future returned by a delegate AdSupplier and gives the same future to every caller
 * until its entry expires, then fetches again. Flag values choose the mode. Without locking, an
 * absent or expired entry is simply replaced. With locking, the first fill is synchronized and a
 * fixed-delay background refresh may be scheduled once; an expired entry can then be swapped while
 * the caller still gets the old, stale future. The cache reference and the refreshScheduled flag
 * are shared by all callers and by the scheduled task.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedAdSupplier implements AdSupplier, Refreshable {

    public CachedAdSupplier(final AdSupplier         supplier,
                            final long               durationMs,
                            final Source             timeSource,
                            final BackgroundExecutor executor,
                            final EventLoggerFactory eventLogger) {
        super();

        this.timeSource       = timeSource;
        this.delegate         = supplier;
        this.cacheDurationMs  = durationMs;
        this.executor         = executor;
        this.eventLogger      = eventLogger;

        this.refreshScheduled = new AtomicReference<>(Boolean.FALSE);
    }

    @Override
    public final ObservableFuture fetch() {
        final AdSupplier supplier = this.delegate;
        CachedEntry cached;

        if (!(Boolean) zzbd.zzc().getValue(Flags.cacheLockingEnabled)) {
            final AtomicReference cacheRef = this.cache;
            final Source time = this.timeSource;

            cached = (CachedEntry) cacheRef.get();

            // An entry is reused while its expiresAt is not behind SystemClock.elapsedRealtime().
            // An expiresAt equal to the current time still counts as fresh.
            if ((cached != null) &&
                (cached.expiresAt >= SystemClock.elapsedRealtime())) {
                return cached.future;
            }

            cacheRef.set(cached = new CachedEntry(supplier.fetch(),
                                                    this.cacheDurationMs,
                                                    time));
        } else {
            // getAndSet returns the old value, so only the first caller that sees false schedules
            // the task, and it is scheduled at most once per instance. With durationMs 30000, the
            // task first runs 30 s later and then 30 s after each run ends.
            if ((Boolean) zzbd.zzc().getValue(Flags.cacheBackgroundRefreshEnabled) &&
                ! (Boolean) this.refreshScheduled.getAndSet(Boolean.TRUE)) {
                ExecutorPools.scheduledExecutor.scheduleWithFixedDelay(
                    new RefreshTask(this, 1),
                    this.cacheDurationMs,
                    this.cacheDurationMs,
                    TimeUnit.MILLISECONDS);
            }

            final AtomicReference cacheRef = this.cache;
            final Source time = this.timeSource;

            ObservableFuture replaced;

            // Only the first fill is done under the lock, so concurrent first callers share one
            // delegate fetch.
            synchronized (this) {
                cached = (CachedEntry) cacheRef.get();

                if (cached == null) {
                    cacheRef.set(cached = new CachedEntry(
                        supplier.fetch(),
                        this.cacheDurationMs,
                        time));

                    return cached.future;
                }
            }

           // Nothing here sets refreshScheduled back to false. Once a refresh is scheduled, this
           // path returns the cached future and never refetches inline.
           if ((Boolean) this.refreshScheduled.get() ||
               (cached.expiresAt >= SystemClock.elapsedRealtime())) {
               return cached.future;
           }

           // The previous future is kept so the caller can be given it while the new fetch
           // proceeds.
           replaced = cached.future;

            cacheRef.set(cached = new CachedEntry(
                supplier.fetch(),
                this.cacheDurationMs,
                time));

            final int loadResult;

            // With stale returns turned off, the caller gets the new fetch's future.
            if (!(Boolean) zzbd.zzc().getValue(Flags.cacheReturnStaleEnabled)) {
                return cached.future;
            }

            // This optionally records an event carrying the delegate's kind before the stale
            // future is returned.
            if ((Boolean) zzbd.zzc().getValue(Flags.cacheRefreshLoggingEnabled)) {
                loadResult = supplier.getKind();

                final ServiceHolder ss = this.eventLogger.newEvent();

                ss.putParam("action", "");
                ss.putParam("", String.valueOf(loadResult));
                ss.queueParamsTask();
            }

            return replaced;
        }

        return cached.future;
    }

    /** Replaces the cached entry with a fresh fetch; the background refresh runs it. */
    @Override
    public final void refresh() {
        // Replaces the entry unconditionally, without checking expiry and outside the lock used by
        // fetch.
        this.cache.set(new CachedEntry(this.delegate.fetch(), this.cacheDurationMs, this.timeSource));
    }

    @Override
    public final int getKind() {
        return this.delegate.getKind();
    }

    /**
     * Holds the current CachedEntry and is null until the first fetch; fetch and refresh both read
     * and replace it.
     */
    public final AtomicReference       cache
        = new AtomicReference<>();
    /**
     * Holds a Boolean that is false until the background refresh is scheduled; the shown code only
     * ever sets it to true.
     */
    public final AtomicReference refreshScheduled;
    public final long                            cacheDurationMs;
    public final AdSupplier                      delegate;
    public final Executor                        executor;
    public final Source                          timeSource;
    public final EventLoggerFactory              eventLogger;
}
