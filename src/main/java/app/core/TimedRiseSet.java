package app.core;

import java.util.Locale;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

/**
 * A rise, set, culmination or meridian passage in an event list, with the azimuth of a rise or
 * set and the altitude of a culmination.
 */
public final class TimedRiseSet extends TimedEvent {
    public final RiseSetTime riseSet;
    public final boolean withDate;

    public TimedRiseSet(RiseSetTime riseSet, boolean withDate) {
        super(PlanetsApp.getInstance().getString(labelOf(riseSet.kind)), riseSet.time, withDate ? 6 : 8);
        this.riseSet = riseSet;
        this.withDate = withDate;
    }

    public static int labelOf(EventKind kind) {
        switch (kind) {
            case RISE:
                return R.string.rise;
            case SET:
                return R.string.set;
            case CULMINATION:
                return R.string.culmination;
            default:
                return R.string.meridianPassage;
        }
    }

    @Override
    public final CharSequence buildText() {
        boolean horizon = this.riseSet.kind == EventKind.RISE || this.riseSet.kind == EventKind.SET;
        return String.format(Locale.getDefault(), "%s  %s (%.0f%s)", formatTime(), getLabel(),
                horizon ? this.riseSet.azimuth : this.riseSet.altitude, AngleInfo.getUnit());
    }
}
