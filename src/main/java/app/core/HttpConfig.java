package app.core;

/**
 * How events are sent over HTTP: the encoder of the body and the read timeout.
 */
public final class HttpConfig {
    public final Encoder encoder;
    public final int readTimeoutMs;

    public HttpConfig(Encoder encoder, int readTimeoutMs) {
        this.encoder = encoder;
        this.readTimeoutMs = readTimeoutMs;
    }
}
