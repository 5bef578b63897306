package app.core;

/** Makes the spans that show emoji. */
public final class SpanFactory {
    public final SpanWrapper create(SpanInfo info) {
        return new SpanWrapper(info);
    }
}
