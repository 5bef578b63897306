package app.core;

/** A span set on text for one emoji. */
public final class SpanWrapper {
    public final SpanInfo info;

    public SpanWrapper(SpanInfo info) {
        this.info = info;
    }
}
