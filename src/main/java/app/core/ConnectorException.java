package app.core;

/**
 * A connection to the services could not be made; code tells why.
 */
public class ConnectorException extends Exception {
    public final int code;

    public ConnectorException(int code) {
        super("Connection failed with code " + code);
        this.code = code;
    }
}
