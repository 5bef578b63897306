/*
 * Unchecked, message-carrying NoSuchElementException subtype for a missing planet.
 */
package app.core;

import java.util.NoSuchElementException;

public final class NoSuchPlanetException extends NoSuchElementException {
    public NoSuchPlanetException(String message) {
        super(message);
    }
}
