/*
 * Adds a mutable timestamp to BaseState; it stays zero until set.
 */
package app.core;

public final class TimedState extends BaseState {
    public long timestamp;
}
