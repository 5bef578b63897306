/*
 * Checked exception with no message or cause, for failed planet lookups.
 */
package app.core;

public final class PlanetLookupException extends Exception {
    public PlanetLookupException() {
        super();
    }
}
