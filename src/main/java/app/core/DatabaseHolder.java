package app.core;

/**
 * Owner of the event database.
 */
public interface DatabaseHolder {
}
