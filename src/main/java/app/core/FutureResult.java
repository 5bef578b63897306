package app.core;

/** A background result that listeners can wait for. */
public interface FutureResult extends FutureValue {
}
