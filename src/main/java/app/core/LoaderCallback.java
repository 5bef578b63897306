package app.core;

/** Told when the emoji metadata has loaded, or why it failed. */
public interface LoaderCallback {
    void onLoaded(AppController repository);

    void onError(Throwable error);
}
