package app.core;

/**
 * Gives the shift that filters are wrapped with.
 */
public interface ShiftSource {
    int getShift();
}
