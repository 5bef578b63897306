/*
 * A lifecycle observer: the androidx annotations bind its two handlers to the resume and pause
 * events of any lifecycle it is added to.
 */
package at.mivania.util.hardware.location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class FusedLocationHelper implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        throw null;
    }
}
