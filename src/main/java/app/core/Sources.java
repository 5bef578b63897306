package app.core;

/** Where settings are read from and written to. */
public enum Sources {
    DEFAULT
}
