package app.core;

/**
 * A filter that can be wrapped with a shift.
 */
public interface Filter {
}
