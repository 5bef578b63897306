package app.core;

/**
 * Declares no members; types implementing it gain no methods from it.
 */
public interface OrientationMarker {
}
