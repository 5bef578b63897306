/*
 * Holds one static final marker object, made once when the class loads.
 */
package app.core;

public final class SuspendState {
    public static final StateSymbol COROUTINE_SUSPENDED = new StateSymbol("COROUTINE_SUSPENDED", 0);
}
