package app.core;

/** Why a URL could not be loaded. */
public class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }

    public LoadError(Throwable cause) {
        super(cause);
    }
}
