package app.core;

/**
 * A result computed in the background, as returned by the signal and encoding tasks.
 */
public interface AsyncResult extends FutureValue {
}
