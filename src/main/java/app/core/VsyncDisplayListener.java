/*
 * A base display listener that holds a Choreographer and two timestamp fields. Subclasses supply
 * start, stop and onDisplayChanged, while display additions and removals are ignored.
 */
package app.core;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class VsyncDisplayListener implements DisplayManager.DisplayListener{

    // Constructor arguments.
    public final Choreographer choreographer;
    public final DisplayManager displayManager;

    /**
     * Volatile, so a timestamp written on one thread is seen by readers on another.
     */
    public volatile long lastVsyncNanos;
    public volatile long lastFrameNanos;

    public VsyncDisplayListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;

        // Both timestamps start at Long.MIN_VALUE + 1.
        this.lastVsyncNanos = -9223372036854775807L;
        this.lastFrameNanos = -9223372036854775807L;
    }

    public abstract void start();
    public abstract void stop();

    @Override
    public final void onDisplayAdded(int displayId) {
        return;
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        return;
    }

}
