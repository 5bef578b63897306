/*
 * WorkManager job that stamps the current time into the app preferences and then refreshes placed
 * widgets through MainActivity.refreshWidgets.
 */
package at.mivania.android.planets.gui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.AppPrefs;
import app.core.BooleanStateFlow;

final public class LookAfterWidgetsWorker extends Worker {

    public LookAfterWidgetsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            final BooleanStateFlow prefs = AppPrefs.getFallbackInstance();
            final long now = System.currentTimeMillis();

            ((SharedPreferences.Editor) prefs.editor).putLong("workmanager" + ".lastRun", now);
            prefs.commit();

            MainActivity.refreshWidgets();
            return new ListenableWorker.Result.Success();
        } catch (final Throwable t) {
            return new ListenableWorker.Result.Failure();
        }
    }
}
