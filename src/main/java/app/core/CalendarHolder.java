package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

/**
 * Holds the panel of a date and time dialog and moves its selection to a calendar on the main
 * thread (TaskRunnable3 kind 1).
 */
public final class CalendarHolder {

    public Object panel;

    public CalendarHolder(Object panel) {
        this.panel = panel;
    }

    public final void show(Calendar calendar) {
        Runnable task = new TaskRunnable3(1, this, calendar);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
