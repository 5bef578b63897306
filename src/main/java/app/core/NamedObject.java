package app.core;

/**
 * A body known by a name, localized through getLabel.
 */
public interface NamedObject extends CelestialBody5 {
}
