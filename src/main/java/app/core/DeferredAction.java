/*
 * Declares a deferred unit of work whose run() returns an untyped result.
 */
package app.core;

public interface DeferredAction {
    Object run();
}
