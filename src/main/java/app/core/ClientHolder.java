package app.core;

/**
 * Holds the binder client the video controller is read from.
 */
public class ClientHolder {
    public Object client;
}
