package app.core;

/** A component whose value is made when it is first provided. */
public interface Runnable2 extends ValueProvider {
}
