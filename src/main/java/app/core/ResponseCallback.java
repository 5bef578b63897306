package app.core;

/** Receives the answer to a billing request. */
public interface ResponseCallback {
}
