package app.core;

/**
 * How a database is opened: its name, the callback that creates and upgrades it, the encoder of
 * its rows and the read timeout.
 */
public final class OpenHelperConfig {

    public Object name;
    public Object callback;
    public Object encoder;
    public long readTimeoutMs;
}
