/*
 * Declares a single no-argument cancel method for stoppable work.
 */
package app.core;

public interface Cancellable {
    void cancel();
}
