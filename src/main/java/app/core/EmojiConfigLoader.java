/*
 * Fetches an emoji font from a font provider and runs loads on an executor. load records the
 * listener and queues a TaskRunnable of type 15 with this loader, finish clears the listener, and
 * fetchFonts does the blocking provider query. The listener field is only read or written under
 * lock.
 */
package app.core;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/**
 * Loads the emoji font from a font provider on its executor (task 15 of TaskRunnable) and tells
 * the listener the result.
 */
public class EmojiConfigLoader {
    /**
     * Guards listener, which load and finish may change from different threads.
     */
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public Executor executor;
    public LoaderCallback listener;

    public EmojiConfigLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public FontVariation fetchFonts() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // With a null cancellation signal the query cannot be cancelled once started; the call
            // blocks until the provider answers.
            result = FontsContractCompat.fetchFonts(this.context, null, this.request);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first returned font is used; any further fonts are ignored.
        FontsContractCompat.FontInfo font = fonts[0];
        return new FontVariation(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    /** Starts the load; listener gets the result. */
    public void load(LoaderCallback listener) {
        synchronized (this.lock) {
            this.listener = listener;
        }
        Executor executor = this.executor;
        // If no executor was set, the load runs on the shared default pool.
        if (executor == null) {
            executor = ExecutorPools.defaultExecutor;
        }
        executor.execute(new TaskRunnable(15, this));
    }

    public void finish() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
