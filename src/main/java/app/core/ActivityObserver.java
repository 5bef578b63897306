package app.core;

import java.lang.ref.WeakReference;

/**
 * Opens a file for an activity: through its registered document launcher when there is one, else
 * by asking with the picker settings.
 */
public final class ActivityObserver {
    public final WeakReference activityRef;
    public final PickerSettings settings;
    public ResultLauncher cachedResult = null;

    public ActivityObserver(HostActivity activity, PickerSettings settings) {
        this.activityRef = new WeakReference(activity);
        this.settings = settings;
    }
}
