package app.core;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What back does: on an activity of the app it closes the activity, otherwise the given task
 * runs. callbacks are the registrations of this callback.
 */
public final class BackDispatcher implements BackCallback {
    public final Object target;
    public final ArrayList callbacks = new ArrayList();

    public BackDispatcher(Object target) {
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        if (this.target instanceof Activity) {
            ((Activity) this.target).finish();
        } else if (this.target instanceof Runnable) {
            ((Runnable) this.target).run();
        }
    }
}
