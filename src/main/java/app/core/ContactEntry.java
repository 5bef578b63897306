package app.core;

/** A contact of an eclipse, at its time. */
public interface ContactEntry {
    BodyContext getBodyContext();
}
