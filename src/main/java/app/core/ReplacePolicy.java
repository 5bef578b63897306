package app.core;

/** What to do when unique periodic work of the same name is already there. */
public enum ReplacePolicy {
    REPLACE,
    KEEP,
    UPDATE,
    CANCEL_AND_REENQUEUE
}
