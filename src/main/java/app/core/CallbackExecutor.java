package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs font request callbacks on the thread of the handler the request was given. */
public final class CallbackExecutor implements Executor {
    public final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
