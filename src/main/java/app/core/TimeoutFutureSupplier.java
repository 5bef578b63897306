/*
 * Supplies a signal future in one of two modes, chosen by the constructor. Kind 0 returns an
 * already completed TimestampSignal built from the clock, the current time and the timeout. Kind 1
 * wraps another SignalSource's future with an optional timeout and routes any Throwable through
 * IndexedCallback. getSignalType reports 4 for kind 0 and otherwise delegates to the wrapped
 * source.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFutureSupplier implements SignalSource {
    /**
     * 0 or 1, set by the constructor; it decides how source and executor are cast.
     */
    public final int kind;
    public final Object source;
    public final Object executor;
    public final long timeout;

    public TimeoutFutureSupplier(Source source, Clock clock, long timeout) {
        this.kind = 0;
        this.source = source;
        this.executor = clock;
        this.timeout = timeout;
    }

    public TimeoutFutureSupplier(SignalSource source, long timeout, ScheduledExecutorService executor) {
        this.kind = 1;
        this.source = source;
        this.timeout = timeout;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture getSignal() {
        switch (this.kind) {
            case 0: {
                Source source = (Source) this.source;
                Clock clock = (Clock) this.executor;
                ((Diagnostics) source).getClass();
                return DisplayUtils.completed(new TimestampSignal(clock, System.currentTimeMillis(), this.timeout));
            }
            default: {
                ListenableFuture future = ((SignalSource) this.source).getSignal();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                FlagKey flagKey = Flags.USE_MICROSECOND_TIMEOUT;
                // A flag switches the timeout unit from milliseconds to microseconds, so a timeout
                // of 500 means half a second or half a millisecond.
                if (((Boolean) zzbd.zzc().a(flagKey)).booleanValue()) {
                    timeUnit = TimeUnit.MICROSECONDS;
                }
                long timeout = this.timeout;
                // A zero or negative timeout adds no deadline, but the Throwable handler still
                // applies and runs inline.
                if (timeout > 0) {
                    future = DisplayUtils.withTimeout(future, timeout, timeUnit, (ScheduledExecutorService) this.executor);
                }
                return DisplayUtils.catching(future, Throwable.class, new IndexedCallback(9, this), ExecutorPools.inlineExecutor);
            }
        }
    }

    @Override
    public final int getSignalType() {
        switch (this.kind) {
            case 0:
                return 4;
            default:
                return ((SignalSource) this.source).getSignalType();
        }
    }
}
