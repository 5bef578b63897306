package app.core;

/** A queue that event work goes through. */
public interface DispatchQueue {
}
