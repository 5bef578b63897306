package app.core;

/**
 * An ad that is refreshed from time to time.
 */
public interface RefreshableAd {
}
