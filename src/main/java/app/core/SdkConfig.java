package app.core;

/**
 * The version settings of the ad code.
 */
public final class SdkConfig {
}
