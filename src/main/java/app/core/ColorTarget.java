package app.core;

/** The system bars whose colour a screen sets. */
public enum ColorTarget {
    STATUSBAR,
    NAVIGATIONBAR
}
