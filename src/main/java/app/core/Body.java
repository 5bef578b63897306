package app.core;

/**
 * The kinds of a lunar eclipse, and the Moon, the body such an eclipse is seen on.
 */
public enum Body implements PlacementType {
    NoEclipse,
    Penumbral,
    Partial,
    Total,
    MOON
}
