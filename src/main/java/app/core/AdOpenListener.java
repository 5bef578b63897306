/*
 * Single no-argument callback for an ad being opened, returning nothing.
 */
package app.core;

public interface AdOpenListener {
    void onAdOpened();
}
