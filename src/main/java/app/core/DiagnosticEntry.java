package app.core;

/** An entry of a diagnostic listing: when, and of what type. */
public interface DiagnosticEntry {
    BodyContext getTime();

    Object getType();
}
