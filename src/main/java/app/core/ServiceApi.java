package app.core;

/** A service reached through an ApiManager. */
public interface ServiceApi {
}
