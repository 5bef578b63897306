package app.core;

/**
 * A greatest elongation of Mercury or Venus: kind 1 is east of the Sun (evening sky), kind 2 west
 * of it (morning sky), with the elongation in degrees.
 */
public final class AstroEvent implements Comparable<AstroEvent> {
    public final int kind;
    public final BodyContext time;
    public final double elongation;

    public AstroEvent(final int kind, final BodyContext time, final double elongation) {
        this.kind = kind;
        this.time = time;
        this.elongation = elongation;
    }

    public final String getName() {
        return kind == 1
                ? AstroUtils.getStringOrDefault("greatestEasternElongation", "Greatest eastern elongation")
                : AstroUtils.getStringOrDefault("greatestWesternElongation", "Greatest western elongation");
    }

    @Override
    public final int compareTo(final AstroEvent o) {
        return this.time.compareTo(o.time);
    }
}
