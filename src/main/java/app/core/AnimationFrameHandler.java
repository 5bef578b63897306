package app.core;

import java.util.ArrayList;

/**
 * Runs the running spring animations once per frame: the callbacks, the delayed starts, the
 * frame source and the listener of the system's animation duration scale.
 */
public final class AnimationFrameHandler {
    public final AnimationFrameHandler dispatcher = this;
    public final AnimationFrameHandler handler = this;
    public final ArrayList callbacks = new ArrayList();
    public final SimpleMap delayedStartTimes = new SimpleMap();
    public final ListenerHolder durationScaleHolder = new ListenerHolder(null);
    public final ChoreographerHolder frameProvider = new ChoreographerHolder();
    public final TaskRunnable frameTask = new TaskRunnable(5, this);
    public boolean listDirty = false;
    public float durationScale = 1.0f;
}
