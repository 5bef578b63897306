/*
 * Watches a map activity's lifecycle and, when the activity is created, registers an
 * activity-result launcher whose callback works with the given loader. The constructor adds this
 * object as an observer of the activity's lifecycle, and that registration is what makes onCreate
 * run. The activity is held weakly, cachedResult stays null until onCreate registers the launcher,
 * and every other lifecycle callback does nothing.
 */
package app.core;

import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import java.lang.ref.WeakReference;

public final class MapsForgeLifecycleObserver implements ActivityLifecycleObserver {

    /**
     * Weak, so this observer does not keep the activity alive.
     */
    public final WeakReference activityRef;
    public final MapsForgeLoader settings;
    public ResultLauncher cachedResult = null;

    public MapsForgeLifecycleObserver(MapsForgeMapsActivity activity, MapsForgeLoader loader) {
        activityRef = new WeakReference(activity);
        settings = loader;
        activity.lifecycle.addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleHost owner) {
        // The activity must also be a ResultHost or this cast fails; an activity that has already
        // been collected skips registration.
        ResultHost host = (ResultHost)activityRef.get();
        if (host != null) {
            // The launcher is registered only when MediaUtil reports a document creator as
            // available; otherwise cachedResult remains null.
            if (MediaUtil.isDocumentCreatorAvailable(host)) {
                MapsForgeLoader loader = settings;
                MapsForgeMapsActivity activity = loader.activity;
                ResultContract contract = new ResultContract(2);
                ContextualCallback callback = new ContextualCallback(6, activity, loader);
                cachedResult = (ResultLauncher) host.registerForActivityResult(callback, contract);
            }
        }
    }

    @Override
    public void onResume(LifecycleHost owner) {}

    @Override
    public final void onStart(LifecycleHost owner) {}

    @Override
    public final void onPause(LifecycleHost owner) {}

    @Override
    public final void onStop(LifecycleHost owner) {}

    @Override
    public final void onDestroy(LifecycleHost owner) {}
}
