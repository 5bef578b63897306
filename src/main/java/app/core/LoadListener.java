package app.core;

/** Loads an ad for a request and its configuration, and hands back what was loaded. */
public interface LoadListener {
    FutureValue fetch(ConfigBuilder config, RequestInfo info);

    Object getResult();
}
