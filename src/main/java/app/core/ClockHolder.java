/*
 * Wraps one Clock, fixed at construction, so it can be passed around as a single object.
 */
package app.core;

public final class ClockHolder {
    public final Clock clock;

    public ClockHolder(Clock clock) {
        this.clock = clock;
    }
}
