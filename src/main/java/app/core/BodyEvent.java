package app.core;

import java.util.Locale;

/**
 * An event row of a body: a conjunction or opposition of a planet, a greatest elongation, the next
 * phase of the Moon or its perigee and apogee.
 */
public final class BodyEvent extends TimedEvent {
    public static final String[] phenomenonKeys = {"inferiorConjunction", "superiorConjunction", "opposition",
            "conjunction"};
    public static final String[] phenomenonNames = {"Inferior conjunction", "Superior conjunction", "Opposition",
            "Conjunction"};
    public static final String[] apsisKeys = {"perigee", "apogee"};
    public static final String[] apsisNames = {"Perigee", "Apogee"};

    /** Distance from the Earth in AU, or NaN when not known. */
    public double radius = Double.NaN;

    /**
     * Planetary phenomenon as AppHelpers.computeAdjustedTime takes it (1 to 4): 1 inferior
     * conjunction, 2 superior conjunction, 3 opposition, 4 conjunction.
     */
    public BodyEvent(final int index, final BodyContext time) {
        super(AstroUtils.getStringOrDefault(phenomenonKeys[DefaultValues.ordinalOf(index) & 3],
                phenomenonNames[DefaultValues.ordinalOf(index) & 3]), time);
    }

    public BodyEvent(final AstroEvent event) {
        super(String.format(Locale.getDefault(), "%s (%.1f\u00b0)", event.getName(), event.elongation), event.time);
    }

    public BodyEvent(final MoonPhase phase) {
        super(phase.getName(), phase.time);
    }

    /** A lunar apsis: index 0 perigee, 1 apogee, with the distance in km. */
    public BodyEvent(final TimedValue value) {
        super(String.format(Locale.getDefault(), "%s (%.0f km)",
                AstroUtils.getStringOrDefault(apsisKeys[value.index & 1], apsisNames[value.index & 1]), value.value),
                value.timestamp);
    }
}
