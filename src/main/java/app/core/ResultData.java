package app.core;

/**
 * A result that a load hands to its callbacks.
 */
public interface ResultData {
}
