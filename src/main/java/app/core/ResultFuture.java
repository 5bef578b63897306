package app.core;

/**
 * A future completed from outside with a value or an error.
 */
public final class ResultFuture extends SettableListenableFuture {
}
