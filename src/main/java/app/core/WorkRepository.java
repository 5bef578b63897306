package app.core;

import android.content.Context;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the work that is running: a runner and the start tokens by work spec id, and the
 * listeners told when work has run.
 */
public final class WorkRepository {
    public static final String TAG = WorkLog.makeTag("Processor");

    public final Context context;
    public final Configuration2 configuration;
    public final AppController appController;
    public final WorkDatabase database;
    public final WorkDatabase workDatabase;
    public final Object lock = new Object();
    public final Map runners = new HashMap();
    public final Map tokens = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public WorkRepository(Context context, Configuration2 configuration, AppController appController, WorkDatabase database) {
        this.context = context;
        this.configuration = configuration;
        this.appController = appController;
        this.database = database;
        this.workDatabase = database;
    }

    public boolean isEnqueued(String workSpecId) {
        synchronized (this.lock) {
            return this.runners.containsKey(workSpecId);
        }
    }

    public WorkRunner findRunner(String workSpecId) {
        return (WorkRunner) this.runners.get(workSpecId);
    }

    public WorkRunner removeRunner(String workSpecId) {
        this.tokens.remove(workSpecId);
        return (WorkRunner) this.runners.remove(workSpecId);
    }

    /** Tells the listeners that the work of id was not started and need not be rescheduled. */
    public void notifySkipped(WorkGenerationalId id) {
        MainThread.HANDLER.post(() -> {
            synchronized (this.lock) {
                for (Object listener : this.listeners) {
                    ((WorkDoneListener) listener).onExecuted(id, false);
                }
            }
        });
        Log.d(TAG, "skipped " + id);
    }
}
