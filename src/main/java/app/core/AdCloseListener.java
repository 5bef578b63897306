/*
 * Single no-argument callback for an ad being closed, returning nothing.
 */
package app.core;

public interface AdCloseListener {
    void onAdClosed();
}
