package app.core;

import android.content.ClipData;
import android.view.View;

/**
 * The window side of a screen that the system bar controllers and the content commit work on:
 * the decor view with its keyboard callbacks, or an inserted clip with its source.
 */
public final class ActivityHost {

    public final View view;
    public final HostCallbacks callbacks;
    public final ClipData clip;
    public final int source;
    public Object info;

    public ActivityHost(View view) {
        this.view = view;
        this.callbacks = new HostCallbacks(view);
        this.clip = null;
        this.source = 0;
    }

    public ActivityHost(ClipData clip, int source) {
        this.view = null;
        this.callbacks = null;
        this.clip = clip;
        this.source = source;
    }
}
