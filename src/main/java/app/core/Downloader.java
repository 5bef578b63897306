package app.core;

/**
 * Registers a request for a result, such as a permission the map download needs, and gives the
 * launcher that starts it.
 */
public interface Downloader {

    BundleUtil register(Object contract, Object callback);
}
