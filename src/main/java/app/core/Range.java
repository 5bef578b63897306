package app.core;

/** The time between two instants. */
public final class Range {
    public final BodyContext start;
    public final BodyContext end;

    public Range(BodyContext start, BodyContext end) {
        this.start = start;
        this.end = end;
    }
}
