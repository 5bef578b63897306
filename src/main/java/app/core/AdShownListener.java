/*
 * Single no-argument callback for an ad being shown, returning nothing.
 */
package app.core;

public interface AdShownListener {
    void onAdShown();
}
