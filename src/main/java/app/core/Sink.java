package app.core;

/**
 * Receives the points of a path, or single values. A sink takes one of the two; the other kind
 * is refused.
 */
public interface Sink {
    default void accept(long x, long y) {
        throw new UnsupportedOperationException("points not taken");
    }

    default void end() {
    }

    default void reset() {
    }

    default void accept(Object value) {
        throw new UnsupportedOperationException("values not taken");
    }
}
