/*
 * Immutable holder of a labelled pair of long bounds; the constructor stores start and end as
 * given, without checking their order.
 */
package app.core;

public final class Span {

    public final long end;

    public final String label;

    public final long start;

    public Span(long start, long end, String label) {
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
