package app.core;

/**
 * Told when a request failed.
 */
public interface Converter {
    void onFailure(FailureInfo event);
}
