package app.core;

/** Whose rise and set times a rise/set widget shows. */
public enum BodyMode {
    SUN,
    MOON,
    SUN_AND_MOON
}
