package app.core;

import java.util.GregorianCalendar;
import java.util.concurrent.Executor;

/**
 * Opens the info dialog of a body (the Moon) for an instant, from a worker thread.
 */
public final class BodyInfoTask implements Runnable {
    public final HostActivity activity;
    public final Body body;
    public final BodyContext time;

    public BodyInfoTask(HostActivity activity, Body body, BodyContext time) {
        this.activity = activity;
        this.body = body;
        this.time = time;
    }

    public final void start(Executor executor) {
        executor.execute(this);
    }

    @Override
    public final void run() {
        final GregorianCalendar calendar = this.time.toUtc().toCalendar();
        this.activity.runOnUiThread(() -> BodyInfoSection.showBodyInfo(this.activity, MoonBody2.getInstance(), calendar));
    }
}
