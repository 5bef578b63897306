package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;

/**
 * Screen facts (orientation, size class, metrics, rotation) and the app's clock: the one
 * instance turns "now" or a calendar into the BodyContext the screens compute with.
 */
public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    public BodyContext current = null;

    public static DisplayUtils getInstance() {
        return INSTANCE;
    }

    public static DisplayUtils get() {
        return INSTANCE;
    }

    public static DisplayUtils instance() {
        return INSTANCE;
    }

    public static DisplayUtils getTimeSource() {
        return INSTANCE;
    }

    public static DisplayUtils getCurrentState() {
        return INSTANCE;
    }

    public static DisplayUtils getResolver() {
        return INSTANCE;
    }

    public static DisplayUtils getClock() {
        return INSTANCE;
    }

    /** The present moment, in local time. */
    public final BodyContext now() {
        BodyContext context = BodyContext.fromMillis(System.currentTimeMillis(), false);
        this.current = context;
        return context;
    }

    public final BodyContext getCurrentTime() {
        return now();
    }

    public final BodyContext getCurrent() {
        return now();
    }

    public final BodyContext getCurrentContext() {
        return now();
    }

    public final BodyContext currentContext() {
        return now();
    }

    public final BodyContext getBodyContext() {
        return now();
    }

    public final BodyContext getCurrentDate() {
        return now();
    }

    public final BodyContext getSelection() {
        return now();
    }

    public final void refresh() {
        now();
    }

    public final BodyContext contextFor(Calendar calendar) {
        return BodyContext.fromMillis(calendar.getTimeInMillis(), false);
    }

    public final BodyContext resolve(Calendar calendar) {
        return contextFor(calendar);
    }

    public final BodyContext toBodyContext(Calendar calendar) {
        return contextFor(calendar);
    }

    /** The moment of a decimal year, e.g. 2000.5 is half a Julian year after J2000.0. */
    public final BodyContext contextAt(double decimalYear, boolean isUtc) {
        return BodyContext.fromJulianDay(2451545.0 + (decimalYear - 2000.0) * 365.25, isUtc);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    public static DisplayMetrics getMetrics(Context context) {
        return getDisplayMetrics(context);
    }

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getOrientation(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
            DisplayMetrics metrics = getDisplayMetrics(context);
            return metrics.widthPixels > metrics.heightPixels ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        }
        return configuration.orientation;
    }

    /** 2 when the screen lays its panes side by side (landscape), else 1. */
    public static int getLayoutMode(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    public static boolean isPortrait(Context context) {
        return getOrientation(context) != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A screen whose shorter side is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE || isTablet(context);
    }

    /** The current width is at least 600 dp. */
    public static boolean isWideScreen(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels / metrics.density >= 600.0f;
    }

    /** Surface.ROTATION_0 to ROTATION_270 as 0 to 3. */
    public static int getDisplayRotation(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return 0;
        }
        Display display = manager.getDefaultDisplay();
        return display == null ? 0 : display.getRotation();
    }

    /**
     * Holds the activity in its present orientation while a dialog is up, so turning the device
     * does not recreate the activity under it; the dialog's dismissal sets -1 to release it.
     */
    public static void prepareActivity(Activity activity) {
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void prepare(Activity activity) {
        prepareActivity(activity);
    }

    /** A duration of millis milliseconds, in Duration's raw encoding (millis shifted, low bit set). */
    public static long fromMillis(long millis) {
        return (millis << 1) + 1L;
    }

    /** The result of task, run on executor. */
    public static PendingRequest submit(final java.util.concurrent.Callable task, final java.util.concurrent.Executor executor) {
        final PendingRequest result = new PendingRequest();
        executor.execute(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                result.setException(e);
            }
        });
        return result;
    }

    /**
     * The value of input passed through function on executor; when function gives a further
     * result, its value. A failure anywhere fails the returned result.
     */
    public static PendingRequest transformAsync(final FutureValue input, final java.util.function.Function function,
                                                final java.util.concurrent.Executor executor) {
        final PendingRequest result = new PendingRequest();
        input.addListener(() -> {
            try {
                final Object value = function.apply(input.get());
                if (value instanceof FutureValue) {
                    final FutureValue next = (FutureValue) value;
                    next.addListener(() -> complete(result, next), Target.INSTANCE);
                } else {
                    result.set(value);
                }
            } catch (java.util.concurrent.ExecutionException e) {
                result.setException(e.getCause());
            } catch (Throwable e) {
                result.setException(e);
            }
        }, executor);
        return result;
    }

    private static void complete(final PendingRequest result, final FutureValue done) {
        try {
            result.set(done.get());
        } catch (java.util.concurrent.ExecutionException e) {
            result.setException(e.getCause());
        } catch (Throwable e) {
            result.setException(e);
        }
    }
}
