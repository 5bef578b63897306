package app.core;

/**
 * The clock the ad timings are taken with.
 */
public interface AdsClock {
}
