package app.core;

import at.mivania.android.planets.PlanetsApp;

/** An event named by a string resource, e.g. the last full moon. */
public final class LabelledEvent extends TimedEvent {
    public final int labelRes;

    public LabelledEvent(int labelRes, BodyContext time) {
        super(PlanetsApp.getInstance().getString(labelRes), time);
        this.labelRes = labelRes;
    }
}
