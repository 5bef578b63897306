package app.core;

import android.graphics.Typeface;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Hands a result to a listener. Kind 0: first is a finished future and second the callback told
 * its value or failure; kind 2: first is a font callback and second the typeface it receives.
 */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ListenerRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ResultListener callback = (ResultListener) this.second;
                Object value;
                try {
                    value = ((Future) this.first).get();
                } catch (ExecutionException e) {
                    callback.onError(e.getCause());
                    return;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    callback.onError(e);
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onError(e);
                    return;
                }
                callback.onResult(value);
                return;
            }
            default:
                ((FontCallback) this.first).onTypefaceRetrieved((Typeface) this.second);
                return;
        }
    }
}
