package app.core;

/** Builds the adapter of an ad request from the request's ad signals, in two steps. */
public interface AdapterFactory {
    Object prepare(FutureConverter signals);

    AdapterParams build(Object prepared);
}
