package app.core;

import at.mivania.android.planets.PlanetsApp;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Computes events for the events screen and hands them to its view model. Kind 1: the next
 * conjunctions and oppositions of the planets from the given time, and the greatest elongations
 * of Mercury and Venus; moved collects them.
 */
public final class EventsTask implements Runnable {
    public final Object viewModel;
    public final BodyContext time;
    public final PlanetsApp app;
    public final TreeSet moved;
    public final int kind;

    public EventsTask(Object viewModel, BodyContext time, PlanetsApp app, TreeSet moved, int kind) {
        this.viewModel = viewModel;
        this.time = time;
        this.app = app;
        this.moved = moved;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (Planet planet : Planet.values()) {
            if (planet == Planet.EARTH || planet == Planet.PLUTO) {
                continue;
            }
            String name = planet.getLocalizedName();
            for (int index = 1; index <= 4; index++) {
                BodyContext event = AppHelpers.computeAdjustedTime(planet, this.time, index);
                if (event != null) {
                    add(name, new BodyEvent(index, event));
                }
            }
            if (planet == Planet.MERCURY || planet == Planet.VENUS) {
                ArrayList events = AppHelpers.computeEvents(planet, this.time);
                for (Object event : events) {
                    add(name, new BodyEvent((AstroEvent) event));
                }
            }
        }
        ((PlanetsPresenter) this.viewModel).display(this.moved);
    }

    private void add(String planetName, BodyEvent event) {
        this.moved.add(new EventEntry(event.time, planetName + ": " + event.text, null, null, null));
    }
}
