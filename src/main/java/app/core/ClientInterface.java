package app.core;

/** The remote ad service as the client calls it. */
public interface ClientInterface {
    void preconnect(String version);
}
