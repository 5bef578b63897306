package app.core;

import java.util.EnumMap;

/**
 * Local circumstances of a solar eclipse at one place: value is the EclipseInfo at the local
 * maximum (least distance of the Moon's and the Sun's centres), secondValue the ObserverLocation,
 * and phases the contacts that occur there (P1 and P4 for any eclipse, U1 and U4 when the place is
 * inside the umbra or antumbra). The type says what is seen at the maximum: NoEclipse as well when
 * the Sun stays below the horizon all through the eclipse.
 */
public final class EclipticState {

    public final Object value;
    public final Object secondValue;
    public final EnumMap<EclipsePhase, EclipseInfo> phases;
    public final EclipseVisibility type;

    public EclipticState(EclipseInfo maximum, ObserverLocation location, EnumMap<EclipsePhase, EclipseInfo> phases,
                         EclipseVisibility type) {
        this.value = maximum;
        this.secondValue = location;
        this.phases = phases;
        this.type = type;
    }

    public final EclipseVisibility getType() {
        return type;
    }

    public final EclipseInfo getMaximum() {
        return (EclipseInfo) value;
    }

    public final ObserverLocation getLocation() {
        return (ObserverLocation) secondValue;
    }

    /** The circumstances at a contact, or null when it does not occur at this place. */
    public final EclipseInfo getPhase(EclipsePhase phase) {
        return phases.get(phase);
    }

    /** Duration of totality or annularity in seconds, 0 without U1 and U4. */
    public final double centralDuration() {
        EclipseInfo u1 = phases.get(EclipsePhase.TOTALITY_START);
        EclipseInfo u4 = phases.get(EclipsePhase.TOTALITY_END);
        if (u1 == null || u4 == null) {
            return 0.0;
        }
        return (u4.input.time.julianCenturies() - u1.input.time.julianCenturies()) * 36525.0 * 86400.0;
    }
}
