/*
 * Declares one no-argument, no-result call for implementers to signal a callback.
 */
package app.core;

public interface CallbackNotifier {
    void notifyCallback();
}
