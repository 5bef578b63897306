package app.core;

/** The adapter an ad request is served by, with its parameters. */
public interface AdapterParams {
}
