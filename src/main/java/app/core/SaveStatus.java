package app.core;

/** Where the result of a request is kept once it has come. */
public interface SaveStatus {
}
