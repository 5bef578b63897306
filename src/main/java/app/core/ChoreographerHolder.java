package app.core;

import android.view.Choreographer;

/** The frame timer of the main thread, taken when first needed. */
public final class ChoreographerHolder {
    public final Object choreographer;

    public ChoreographerHolder() {
        this.choreographer = Choreographer.getInstance();
    }
}
