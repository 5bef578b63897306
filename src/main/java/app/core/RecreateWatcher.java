/*
 * Watches the lifecycle of one activity; once it is destroyed without having been started, the
 * next pause of any activity asks ActivityRecreateHelper to queue a stop with the token, at most
 * once.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows an activity being recreated, so that the old instance still gets stopped. */
public final class RecreateWatcher implements Application.ActivityLifecycleCallbacks {
    public Object token;
    public Activity activity;
    public final int activityHash;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean stopQueued = false;

    public RecreateWatcher(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // The paused activity is not compared with the watched one, since that reference is null
        // after destruction; a false return from queueOnStop leaves the flags unchanged, so a
        // later pause tries again.
        if (this.destroyed && !this.stopQueued && !this.started
                && ActivityRecreateHelper.queueOnStop(this.token, activity)) {
            this.stopQueued = true;
            this.token = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // Dropping the reference lets the destroyed instance be collected; from here only the
            // flags and the token remain.
            this.activity = null;
            this.destroyed = true;
        }
    }
}
