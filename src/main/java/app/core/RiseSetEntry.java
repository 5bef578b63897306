package app.core;

/**
 * A rise or set of a body on a rise/set widget. Without a time it stands for an event that does
 * not happen that day and shows no time.
 */
public final class RiseSetEntry {
    public final EventKind type;
    public final BodyContext time;
    /** Year, month, day, hour, minute and second of time in the default zone, or null. */
    public final int[] timeFields;

    public RiseSetEntry(EventKind type) {
        this(type, null);
    }

    public RiseSetEntry(EventKind type, BodyContext time) {
        this.type = type;
        this.time = time;
        this.timeFields = time == null ? null : time.getDateParts();
    }

    public SymbolDrawable createSymbol(int color, float strokeWidth, int shadowColor) {
        return new SymbolDrawable(type == EventKind.RISE, color, strokeWidth, shadowColor);
    }
}
