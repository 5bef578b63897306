package app.core;

/** Which body is eclipsed: the Sun (a solar eclipse) or the Moon (a lunar eclipse). */
public enum EclipseKind {
    SUN, MOON
}
