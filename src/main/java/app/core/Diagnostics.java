package app.core;

/**
 * Reports of the ad code's own faults.
 */
public interface Diagnostics {
}
