package app.core;

/** What an observer sees of a solar eclipse at its local maximum. */
public enum EclipseVisibility {
    NoEclipse, Partial, Annular, Total;

    @Override
    public final String toString() {
        final String key = name().substring(0, 1).toLowerCase() + name().substring(1);
        return AstroUtils.getStringOrDefault(key, name());
    }
}
