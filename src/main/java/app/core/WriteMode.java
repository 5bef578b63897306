/*
 * Enum with a single write mode, APPEND.
 */
package app.core;

public enum WriteMode {
    APPEND
}
