/*
 * Single no-argument callback for an ad finishing loading, returning nothing.
 */
package app.core;

public interface AdLoadedListener {
    void onAdLoaded();
}
