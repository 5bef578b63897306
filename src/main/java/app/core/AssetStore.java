package app.core;

/**
 * Where the ad code keeps its assets.
 */
public final class AssetStore {
}
