package app.core;

/** A value that is shown to the user as its toString(). */
public interface DisplayLabel {
}
