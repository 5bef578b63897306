/*
 * LoadException subtype carrying a message, a cause and an integer error code.
 */
package app.core;

public final class ConfigException extends LoadException {

    public ConfigException(String message, Exception exc, int errorCode) {
        super(message, exc, errorCode);
    }
}
