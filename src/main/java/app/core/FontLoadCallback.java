package app.core;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the loaded emoji data to the waiting task and shuts the loading thread down.
 */
public final class FontLoadCallback implements LoaderCallback {
    public final MapEvent target;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(MapEvent target, ThreadPoolExecutor executor) {
        this.target = target;
        this.executor = executor;
    }

    @Override
    public void onLoaded(AppController repo) {
        try {
            this.target.onResult(repo);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            this.target.onError(error);
        } finally {
            this.executor.shutdown();
        }
    }
}
