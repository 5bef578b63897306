package app.core;

/**
 * A ping of an ad: when, for which query and URL, and in which state.
 */
public final class SignalPings {
    public long timestamp;
    public Object queryId;
    public Object url;
    public int eventState;
}
