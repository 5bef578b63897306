package app.core;

import at.mivania.android.planets.gui.globe.GlobeActivity;

import java.util.List;
import java.util.TreeSet;

/**
 * Runs a target, or a step chosen by kind on two values: kind 10 adds the principal phases of the
 * Moon of the coming year to the events screen's view model; kind 11 shows a time on the globe.
 */
public final class DispatchRunnable implements Runnable {
    /** Lunations listed on the events screen: about one year. */
    public static final int EVENT_PHASES = 4 * 13;

    public final RunTarget target;
    public final int mode;
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(RunTarget target, int mode) {
        this.mode = mode;
        this.target = target;
        this.kind = -1;
        this.first = null;
        this.second = null;
    }

    public DispatchRunnable(int kind, Object first, Object second) {
        this.mode = 0;
        this.target = null;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (target != null) {
            switch (mode) {
                case 0 -> target.execute();
                default -> target.execute();
            }
            return;
        }
        switch (kind) {
            case 10 -> {
                TreeSet entries = new TreeSet();
                BodyContext now = BodyContext.fromMillis(System.currentTimeMillis(), false);
                List<MoonPhase> phases = MoonPhase.nextPhases(now.toUtc().julianDay, EVENT_PHASES);
                for (MoonPhase phase : phases) {
                    entries.add(new EventEntry(phase.time, phase.getName(), null, null, null));
                }
                ((PlanetsPresenter) first).display(entries);
            }
            default -> ((GlobeActivity) first).onTimeChanged((BodyContext) second);
        }
    }
}
