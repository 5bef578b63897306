/*
 * Keeps animation progress and a paused flag behind synchronized methods. resolve returns the
 * stored enabled value only while the atomic pending flag is set, and otherwise returns the
 * caller's own argument.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnimationState {

    public boolean enabled = false;
    public boolean paused = false;
    public float progress = 0.0f;
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final synchronized void update(float progress, boolean paused) {
        this.paused = paused;
        this.progress = progress;
    }

    // returns enabled when the pending flag is set, else the given value
    public final synchronized boolean resolve(boolean hasPending) {

        return (pending.get()?enabled:hasPending);
    }

    public final synchronized float getProgress() {
        return progress;
    }

}
