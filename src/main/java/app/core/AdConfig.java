package app.core;

/**
 * The configuration an ad request is made with.
 */
public interface AdConfig {
}
