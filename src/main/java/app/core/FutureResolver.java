package app.core;

/** Starts work that completes the given completer; returns a tag for the work, or null. */
public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer) throws Exception;
}
