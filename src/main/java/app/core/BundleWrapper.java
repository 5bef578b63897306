package app.core;

/**
 * A work scheduler whose work is cancelled one id at a time.
 */
public abstract class BundleWrapper extends WorkScheduler {
}
