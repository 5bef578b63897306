/*
 * Immutable holder of three long values fixed at construction.
 */
package app.core;

/**
 * Three time values kept together.
 */
public final class TimeEntry {
    public final long first;
    public final long second;
    public final long third;

    public TimeEntry(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
