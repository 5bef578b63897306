/*
 * Recomputes the moon orbit paths around a planet for a SerialTaskRunner. run gathers the planet's
 * moons, has an OrbitPathBuilder compute all positions and posts the builder to the runner's
 * cache. The runner is then told to start its pending work, on success and on failure alike.
 */
package app.core;

import java.util.ArrayList;

/**
 * Rebuilds the orbit paths of a planet's moons, placed by the provider, for a SerialTaskRunner,
 * keeps the result in the runner's cache and then starts whatever waited meanwhile.
 */
public final class ModeRefreshTask implements Runnable {
    public final SerialTaskRunner runner;
    public final CelestialBody2 center;
    public final BodyContext epoch;
    public final OrbitObserver observer;
    public final TaskDispatcher provider;
    public final int startIndex;
    public final int stepCount;

    public ModeRefreshTask(SerialTaskRunner runner, CelestialBody2 center, BodyContext epoch, OrbitObserver observer,
                           TaskDispatcher provider, int startIndex, int stepCount) {
        this.runner = runner;
        this.center = center;
        this.epoch = epoch;
        this.observer = observer;
        this.provider = provider;
        this.startIndex = startIndex;
        this.stepCount = stepCount;
    }

    @Override
    public final void run() {
        try {
            final ArrayList<OrbitTarget> moons = new ArrayList<>();
            // center must be a Planet; any other body fails this cast, and the failure still
            // reaches the finally block.
            final RouteSource model = ((Planet) this.center).getMoonModel();
            for (int i = 0; i < model.size(); i++) {
                moons.add(model.getEntry(i));
            }
            OrbitPathBuilder builder = new OrbitPathBuilder(this.center, moons, this.epoch, this.observer,
                    this.provider, this.startIndex, this.stepCount);
            builder.computeAllPositions();
            this.runner.getOrCreateCache().postValue(builder);
        } finally {
            // Runs even when building throws, so pending work is still started; the exception
            // itself still propagates afterwards.
            this.runner.runPending();
        }
    }
}
