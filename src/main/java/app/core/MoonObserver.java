package app.core;

/**
 * The Moon as seen by an observer at one instant: what the phase drawings need, the lit fraction,
 * the angle of the bright limb and the apparent size.
 */
public interface MoonObserver {
    /** Elongation from the Sun, position angle of the bright limb and the phase percentage. */
    PhaseInfo getPosition();

    /** Progress through the lunation in percent: 0 new moon, 25 first quarter, 50 full moon. */
    double getPhaseFraction();

    /** Apparent diameter in radians. */
    double getAngularDiameter();

    double getSynodicPeriod();

    Double getPhase();
}
