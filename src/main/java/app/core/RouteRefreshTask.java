package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the orbit paths of the given bodies around the Sun for a SerialTaskRunner, keeps the
 * result in the runner's cache and then starts whatever waited meanwhile.
 */
public final class RouteRefreshTask implements Runnable {
    public final SerialTaskRunner runner;
    public final List bodies;
    public final BodyContext epoch;
    public final PlanetProjection projection;
    public final int startIndex;
    public final int stepCount;

    public RouteRefreshTask(SerialTaskRunner runner, List bodies, BodyContext epoch, PlanetProjection projection,
                            int startIndex, int stepCount) {
        this.runner = runner;
        this.bodies = bodies;
        this.epoch = epoch;
        this.projection = projection;
        this.startIndex = startIndex;
        this.stepCount = stepCount;
    }

    @Override
    public final void run() {
        try {
            OrbitPathBuilder builder = new OrbitPathBuilder(Sun.THE_INSTANCE, new ArrayList<OrbitTarget>(this.bodies), this.epoch,
                    this.projection, null, this.startIndex, this.stepCount);
            builder.computeAllPositions();
            this.runner.getOrCreateCache().postValue(builder);
        } finally {
            this.runner.runPending();
        }
    }
}
