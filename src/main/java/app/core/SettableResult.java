package app.core;

/** A future completed by hand. */
public class SettableResult extends SettableListenableFuture {
}
