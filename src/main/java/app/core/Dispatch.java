package app.core;

/** Hands work on to where it is carried out. */
public interface Dispatch {
}
