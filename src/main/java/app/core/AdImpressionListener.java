/*
 * Single no-argument callback for an ad impression, returning nothing.
 */
package app.core;

public interface AdImpressionListener {
    void onAdImpression();
}
