package app.core;

/**
 * Kinds of solar and lunar eclipses. The central solar kinds come last, so an ordinal of 4 or more
 * means an eclipse with a central line.
 */
public enum EclipseType implements PlacementType {
    NoEclipse, Penumbral, Partial, NonCentral, Annular, Hybrid, Total;

    /**
     * Kind of a solar eclipse from the shadow geometry at greatest eclipse: the axis distance from
     * the Earth's centre, the penumbral and umbral radii on the fundamental plane and the umbral
     * cone angle, all in Earth radii.
     */
    public static EclipseType classify(final OrbitEphemeris geometry) {
        final double gamma = Math.hypot(geometry.latitudeA, geometry.latitudeB);
        final double l1 = geometry.valueA;
        final double l2 = geometry.valueB;
        if (gamma > 0.9972 + l1) {
            return NoEclipse;
        }
        if (gamma >= 0.9972) {
            return gamma < 0.9972 + Math.abs(l2) ? NonCentral : Partial;
        }
        final double zeta = Math.sqrt(1.0 - gamma * gamma);
        final double surface = l2 - zeta * Math.tan(geometry.offsetB);
        if (surface >= 0.0) {
            return Annular;
        }
        return l2 < 0.0 ? Total : Hybrid;
    }

    @Override
    public final String toString() {
        final String key = name().substring(0, 1).toLowerCase() + name().substring(1);
        return AstroUtils.getStringOrDefault(key, name());
    }
}
