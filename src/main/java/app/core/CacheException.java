package app.core;

/**
 * The cache had no answer for a request.
 */
public final class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }
}
