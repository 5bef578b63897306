/*
 * Builds every shared executor once, when the class loads, and exposes each through a wrapper.
 * Only the default pool depends on flags, and they are read at that moment, so later flag changes
 * do not resize it. The scheduler wraps the scheduled pool, which must be assigned first.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzbd;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A class that provides access to several shared pools of {@link Executor Executors}.
 */
public abstract class ExecutorPools {

    /** The shared, default {@link Executor}; its size may be configured by flags. */
    public static final ExecutorWrapper defaultExecutor;

    /**
     * Wraps a ConfiguredExecutor created with argument 1.
     */
    public static final ExecutorWrapper sequencedExecutor;

    public static final ExecutorWrapper inlineExecutor;

    /** An {@link Executor} for loaders, with five threads. */
    public static final ExecutorWrapper loaderExecutor;

    /** A single-threaded {@link Executor} for active views. */
    public static final ExecutorWrapper activeViewExecutor;

    /** A scheduled pool with three threads. */
    public static final ScheduledPool scheduledExecutor;

    /** Wraps {@link #scheduledExecutor}. */
    public static final SchedulerWrapper scheduler;

    static {
        FlagKey poolEnabledFlag = Flags.DEFAULT_POOL_ENABLED;
        ThreadPoolExecutor threadPoolExecutor;
        // Takes the fixed-size branch only when the enable flag is true and the size and timeout
        // flags are both non-null.
        if (zzbd.zzc().b(poolEnabledFlag) != null && ((Boolean) zzbd.zzc().b(poolEnabledFlag)).booleanValue() && zzbd.zzc().b(Flags.DEFAULT_POOL_SIZE) != null && zzbd.zzc().b(Flags.DEFAULT_POOL_CORE_TIMEOUT) != null) {
            // Core and maximum size both come from the size flag. Because the queue is unbounded,
            // extra tasks wait once all threads are busy.
            ThreadPoolExecutor threadPoolExecutor2 =
                new ThreadPoolExecutor(((Integer) zzbd.zzc().b(Flags.DEFAULT_POOL_SIZE)).intValue(), ((Integer) zzbd.zzc().b(Flags.DEFAULT_POOL_SIZE)).intValue(), 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PoolThreadFactory("Default", 1));
            threadPoolExecutor2.allowCoreThreadTimeOut(((Boolean) zzbd.zzc().b(Flags.DEFAULT_POOL_CORE_TIMEOUT)).booleanValue());
            threadPoolExecutor = threadPoolExecutor2;
        } else {
            // A SynchronousQueue holds no tasks, so each submission that finds no idle thread
            // starts a new one, with no upper bound. Threads above the two core threads exit after
            // 10 idle seconds.
            threadPoolExecutor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new PoolThreadFactory("Default", 1));
        }
        defaultExecutor = new ExecutorWrapper((Executor) threadPoolExecutor);
        ThreadPoolExecutor threadPoolExecutor3 =
            new ThreadPoolExecutor(5, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PoolThreadFactory("Loader", 1));
        // Lets even the five core threads exit after 10 idle seconds.
        threadPoolExecutor3.allowCoreThreadTimeOut(true);
        loaderExecutor = new ExecutorWrapper((Executor) threadPoolExecutor3);
        ThreadPoolExecutor threadPoolExecutor4 =
            new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PoolThreadFactory("Activeview", 1));
        // Same for the single activeview thread, which also runs its tasks one at a time in queue
        // order.
        threadPoolExecutor4.allowCoreThreadTimeOut(true);
        activeViewExecutor = new ExecutorWrapper((Executor) threadPoolExecutor4);
        scheduledExecutor = new ScheduledPool(3, new PoolThreadFactory("Schedule", 1));
        scheduler = new SchedulerWrapper(scheduledExecutor);
        sequencedExecutor = new ExecutorWrapper(new ConfiguredExecutor(1));
        inlineExecutor = new ExecutorWrapper(SingletonExecutor.INSTANCE);
    }
}
