package app.core;

/** The source of a request: the URL it loads. */
public interface RequestSource {
    String getUrl();
}
