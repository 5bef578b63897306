/*
 * Single no-argument callback for an ad click, returning nothing.
 */
package app.core;

public interface AdClickListener {
    void onAdClicked();
}
