package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Work done off the main thread whose outcome, value or error, is handed to onPostExecute on the
 * main thread.
 */
public abstract class AsyncTaskBase implements Runnable {

    public abstract Object doInBackground() throws Exception;

    public void onPostExecute(TaskResult result) {
    }

    /** Runs on the executor, or on a new thread when it is null. */
    public final void execute(Executor executor) {
        if (executor == null) {
            new Thread(this).start();
        } else {
            executor.execute(this);
        }
    }

    @Override
    public final void run() {
        TaskResult result;
        try {
            result = new TaskResult(doInBackground(), null);
        } catch (Exception e) {
            result = new TaskResult(null, e);
        }
        final TaskResult outcome = result;
        new Handler(Looper.getMainLooper()).post(() -> onPostExecute(outcome));
    }
}
