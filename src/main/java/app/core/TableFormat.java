package app.core;

/**
 * The format a table of eclipses is shown in.
 */
public final class TableFormat {
}
