/*
 * Samples orbit paths and current orbital states for a list of bodies around one center, storing
 * them per body in two concurrent maps. computeAllPositions fills orbitCache with one path per
 * body from computeTrajectory, then calls computeStates to fill stateCache, so states always
 * follow paths. When more than one CPU is reported, each body goes to the app's shared executor
 * and the caller blocks on a latch sized to the body count. Otherwise the work runs inline and
 * stops early once the thread is interrupted.
 */
package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class OrbitPathBuilder {
    public final CelestialBody2 center;
    public final List<OrbitTarget> bodies;
    public final ConcurrentHashMap<OrbitTarget, OrbitPath> orbitCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<OrbitTarget, OrbitalState> stateCache = new ConcurrentHashMap<>();
    public final BodyContext epoch;
    public final OrbitObserver observer;
    public final int startIndex;
    public final int stepCount;
    public Resolver ephemeris = null;

    public OrbitPathBuilder(CelestialBody2 center,
                            List<OrbitTarget> bodies,
                            BodyContext epoch,
                            OrbitObserver observer,
                            Resolver ephemeris,
                            int startIndex,
                            int stepCount) {
        final double observer0 = epoch.getJulianDay();

        this.center = center;
        this.bodies = bodies;
        this.epoch = epoch.copy();
        this.observer = observer;
        this.startIndex = startIndex;
        this.stepCount = stepCount;
        // The epoch is copied so the builder keeps its own context. Without a supplied resolver, a
        // ConstantStepper is built from that epoch's Julian day and 2.
        this.ephemeris = (ephemeris == null) ? new ConstantStepper(observer0, 2) : ephemeris;
    }

    /**
     * Builds a sibling for another epoch. Configuration, resolver and computed paths come from the
     * given builder, while stateCache starts empty and the epoch is stored as given, without
     * copying.
     */
    public OrbitPathBuilder(OrbitPathBuilder builder, BodyContext epoch) {
        this.center = builder.center;
        this.bodies = builder.bodies;
        this.epoch = epoch;
        this.observer = builder.observer;
        this.startIndex = builder.startIndex;
        this.stepCount = builder.stepCount;
        this.ephemeris = builder.ephemeris;
        this.orbitCache.putAll(builder.orbitCache);
    }

    /**
     * Example: Mars's icon 20 px high, clip 1000x800. Size is 20/2+1 = 11, so the result is
     * min(989, 789)/2 = 394.5.
     */
    public static double computeStepSize(final Context context, int clipX, int clipY) {
        final double size = PlanetRenderer.heightOf(CelestialBody.MARS) / 2.0f + 1.0f;
        return Math.min((clipX - size), (clipY - size)) / 2.0d;
    }

    public final void computeAllPositions() {
        final int cpuCount = Utils.getCpuCount();
        if (cpuCount > 1) {
            final ExecutorService executor =
                    PlanetsApp.getInstance().getExecutor();
            // await returns only after the latch has been counted down once per body. On
            // interruption the flag is restored and computeStates still runs.
            final CountDownLatch counter = new CountDownLatch(bodies.size());
            int index = 0;

            for (OrbitTarget target : bodies) {
                final int idx = index++;
                executor.submit(new DispatchTask(this, target, idx, counter, 0));
            }
            try {
                counter.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {

            int index = 0;
            for (OrbitTarget target : bodies) {
                final int i = index++;
                final OrbitPath computeOrbitPath =
                        computeTrajectory(target, epoch, observer, i);

                // The interrupt check comes after the computation, so the path computed when the
                // interrupt is seen is dropped and later bodies are skipped.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                orbitCache.put(target, computeOrbitPath);
            }
        }
        computeStates();
    }

    public final OrbitPath computeTrajectory(OrbitTarget target, BodyContext epoch, OrbitObserver info, final int parentIdx) {
        final double maxZoom;
        final double stepHours;
        final double rawSteps;
        final int step;
        OrbitPath orbitPath;
        final CelestialBody2 orbitB;
        // Moons of a planet get a FixedOrbit for Iapetus, and otherwise an ArcPathBuilder flagged
        // by whether the planet's moon model is ready. Minor bodies and three named objects get an
        // unflagged ArcPathBuilder, and everything else gets a SimpleOrbit with no parent.
        if (target instanceof Body2 && (orbitB = target.getCenter()) instanceof Planet) {
            final RouteSource orbitGeometry = ((Planet) orbitB).getMoonModel();
            if (target == Moon.IAPETUS) {
                orbitPath = new FixedOrbit();
            } else {
                orbitPath = new ArcPathBuilder(orbitGeometry.isReady());
            }
        } else if (target instanceof MinorBody || target.getName().equals("Leleakuhonua") || target.getName().equals("2013 SY99") || target.getName().equals("2014 FE72")) {
            orbitPath = new ArcPathBuilder(false);
        } else {
            final SimpleOrbit orbitPath2 = new SimpleOrbit();
            orbitPath2.parent = null;
            orbitPath = orbitPath2;
        }
        maxZoom = 4;
        final double scale = target.getState(DisplayUtils.getClock().getCurrentDate()).orbit.getScale();
        // Larger orbits get up to four times the base number of sample points.
        double zoomFactor = (scale > 0.4d) ? Math.min(maxZoom, ((scale * scale) * scale) / 0.064d) : 1.0d;
        // Example: scale 0.5 gives 0.125/0.064 = 1.953, so round(128 * 1.953) = 250 samples. A
        // scale of 0.4 or less gives 128, and from about 0.635 upward the cap of 4 gives 512.
        zoomFactor = Math.round(128 * zoomFactor);
        final double samples = zoomFactor;
        final double periodHours = target.getPeriodDays() * 24.0d;
        // A path with no preset step count spreads getSpan periods over the samples; a preset
        // count divides one period evenly. Example: a 100-day period is 2400 hours, so with span 1
        // and 128 samples stepHours is 18.75 and step is round(2400/18.75) = 128.
        if (orbitPath.getStepCount() == 0) {
            stepHours = orbitPath.getSpan() * periodHours / samples;
        } else {
            stepHours = periodHours / orbitPath.getStepCount();
        }
        if (orbitPath.getStepCount() == 0) {
            rawSteps = periodHours / stepHours;
            step = (int) Math.round(rawSteps);
        } else {
            step = orbitPath.getStepCount();
        }
        orbitPath.setStepCount(step);

        // Iapetus's samples start half of the sampled span earlier.
        BodyContext body = epoch.copy();
        if (target == Moon.IAPETUS) {
            body = body.addSeconds(-step / 2.0 * stepHours * 60.0 * 60.0, body.timeScale);
        }

        final Resolver ephemeris = this.ephemeris;
        final OrbitalState now = ephemeris.create(body, target);
        // With an OrbitBuffer the observer is picked by the body's index in the list, so parentIdx
        // must lie within its observers array.
        orbitPath.observer = (info instanceof OrbitBuffer)
                ? ((OrbitBuffer) info).observers[parentIdx]
                : info;
        // The first point is at the start time and the loop adds step-1 more, so the path has step
        // points covering (step-1)*stepHours.
        orbitPath.addPoint(now.x, now.y, now.z);
        for (int step0 = 1; step0 < step; ++step0) {
            body = body.addSeconds(stepHours * 60.0 * 60.0, body.timeScale);
            final OrbitalState next = ephemeris.create(body, target);
            orbitPath.addPoint(next.x, next.y, next.z);
        }
        orbitPath.finish();
        return orbitPath;
    }

    public final void computeStates() {
        final int cpuCount = Utils.getCpuCount();
        if (cpuCount > 1) {
            PlanetsApp instance = PlanetsApp.getInstance();
            ExecutorService executor = instance.getExecutor();
            // Uses the same latch pattern as computeAllPositions: the caller waits for one count
            // per body.
            final CountDownLatch counter = new CountDownLatch(bodies.size());
            for (OrbitTarget target : bodies) {
                executor.submit(new TaskRunnable4(this, target, counter, 12));
            }
            try {
                counter.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            for (OrbitTarget target : bodies) {
                // Here the interrupt is checked before each body, so no state is computed after it
                // is seen.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                final OrbitalState now = ephemeris.create(epoch, target);
                stateCache.put(target, now);
            }
        }
    }
}
