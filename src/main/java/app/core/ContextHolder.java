/*
 * Holds the application context and a weak reference to the resumed activity, all behind
 * synchronized methods. activityResumed and activityPaused keep that reference current, and the
 * first resumed activity supplies the context when none was set.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** The application context and the activity in front, for code that has no context of its own. */
public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    public Context context = null;
    public WeakReference<Activity> resumed = new WeakReference<>(null);

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public static ContextHolder create() {
        return new ContextHolder();
    }

    public final synchronized Context getContext() {
        return this.context;
    }

    public final synchronized void setContext(Context context) {
        // Stores the activity's application context whenever it has one, falling back to the given
        // context otherwise; null clears it.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public final synchronized void activityResumed(Activity activity) {
        this.resumed = new WeakReference<>(activity);
        if (this.context == null) {
            setContext(activity);
        }
    }

    public final synchronized void activityPaused(Activity activity) {
        // Only the recorded activity clears the reference, so a late pause of an earlier activity
        // does not drop the newer one.
        if (this.resumed.get() == activity) {
            this.resumed = new WeakReference<>(null);
        }
    }

    /** The activity in front, or null while none is. */
    public final synchronized Activity getResumedActivity() {
        return this.resumed.get();
    }
}
