package app.core;

/** The kinds of daily events of a body: rise, culmination, set and meridian passage. */
public enum EventKind {
    RISE,
    CULMINATION,
    SET,
    MERIDIAN_PASSAGE
}
