/*
 * Told of the LoadError when a URL could not be loaded.
 */
package app.core;

public interface LoadErrorListener {
    void onLoadError(LoadError error);
}
