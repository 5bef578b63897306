package app.core;

/**
 * The Moon's phase as seen by an observer: the phase angle at the Moon (radians), the position
 * angle of its bright limb (radians, from the north through the east) and the progress through the
 * lunation in percent.
 */
public final class PhaseInfo {
    public final double elongation;
    public final double positionAngle;
    public final double phaseFraction;

    public PhaseInfo(double elongation, double positionAngle, double phaseFraction) {
        this.elongation = elongation;
        this.positionAngle = positionAngle;
        this.phaseFraction = phaseFraction;
    }

    /**
     * The lit fraction of the disc, 0 to 1.
     */
    public final double illuminated() {
        return (1.0 + Math.cos(this.elongation)) / 2.0;
    }
}
