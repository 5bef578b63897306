package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Static helpers: the periodic redraw of a widget type as unique work named after its provider
 * class, the language of a context, and compare-and-set through a field updater.
 */
public final class Unsafes {
    private Unsafes() {
    }

    /**
     * Redraws every widget of the provider class every minutes minutes. With replace the work takes
     * the given period even when it is already scheduled; without it scheduled work stays as it is.
     */
    public static void schedule(Context context, Class providerClass, long minutes, boolean replace) {
        final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(UpdateWorker.class, minutes, TimeUnit.MINUTES)
                .setInputData(new Data.Builder().putString(UpdateWorker.PROVIDER, providerClass.getName()).build())
                .addTag(providerClass.getName())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(providerClass.getName(),
                replace ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void cancel(Context context, Class providerClass) {
        WorkManager.getInstance(context).cancelUniqueWork(providerClass.getName());
    }

    /**
     * True when the work a lookup found (a future of its list of work infos, see
     * WorkScheduler.findWork) is waiting or running.
     */
    public static boolean isScheduled(Future work) throws ExecutionException, InterruptedException {
        final List infos = (List) work.get();
        if (infos == null) {
            return false;
        }
        for (Object info : infos) {
            if (!((WorkInfo) info).getState().isFinished()) {
                return true;
            }
        }
        return false;
    }

    /** Sets the language of the context's resources to the language tag. */
    public static void applyLanguage(Context context, String language) {
        final Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        return updater.compareAndSet(target, expect, update);
    }

    /** The scheduled work: asks all widgets of its provider to redraw. */
    public static final class UpdateWorker extends Worker {
        public static final String PROVIDER = "provider";

        public UpdateWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            try {
                ColumnIndex.updateWidgets(getApplicationContext(), Class.forName(getInputData().getString(PROVIDER)));
                return Result.success();
            } catch (Throwable t) {
                return Result.failure();
            }
        }
    }
}
