/*
 * A type with no members; NativeAdHolder accepts it as an ad config.
 */
package app.core;

public interface NativeAdConfig {
}
