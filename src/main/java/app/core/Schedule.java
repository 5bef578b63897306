package app.core;

/**
 * The times a dialog's entries are due.
 */
public interface Schedule {
}
