package app.core;

/** Applies a styling span to a range of text; returns whether it did. */
public interface SpanApplier {
    boolean applySpan(CharSequence text, int start, int end, SpanInfo span);
}
