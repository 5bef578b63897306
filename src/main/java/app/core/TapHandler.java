/*
 * Receives a single tap as a TapEvent and answers with a boolean.
 */
package app.core;

public interface TapHandler {
    boolean onSingleTap(TapEvent payload);
}
