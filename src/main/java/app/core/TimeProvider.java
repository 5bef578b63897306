package app.core;

/**
 * A clock: milliseconds since 1970-01-01 UTC.
 */
public interface TimeProvider {
    long now();
}
