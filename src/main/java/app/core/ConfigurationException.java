/*
 * Checked exception built from either a message or a wrapped cause.
 */
package app.core;

public final class ConfigurationException extends Exception {
    public ConfigurationException(String str) {
        super(str);
    }

    public ConfigurationException(Throwable th) {
        super(th);
    }
}
