package app.core;

/**
 * A selector that can be switched on and off.
 */
public interface Toggleable {
}
