/*
 * Map error type whose two constructors pass their arguments unchanged to the matching
 * BaseException2 constructors.
 */
package app.core;

public class MapException extends BaseException2 {

    public MapException(int atom, String engine_exception) {
        super(atom,engine_exception);
    }

    public MapException(String message, Throwable cause) {
        super(message,cause);
    }
}
