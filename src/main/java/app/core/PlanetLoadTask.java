/*
 * Load task state: one holder exposed as both stateHolder and data, a one-thread executor, the
 * pending future (null until set) and an Elements of 6.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class PlanetLoadTask extends BaseTask2 {
    public final StateHolder2 stateHolder = new StateHolder2(null);
    public final StateHolder2 data = this.stateHolder;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public Future pendingTask = null;
    public final Elements throttle = new Elements(6);
}
