package app.core;

/** What a loader asks a task source for: the key of the item to fetch. */
public final class LoaderRequest {
    public final Object key;

    public LoaderRequest(Object key) {
        this.key = key;
    }
}
