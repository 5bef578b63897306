package app.core;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A message dialog waiting to be shown over an activity, held weakly so the activity can go;
 * shown is set once it has had its one chance to appear.
 */
public final class DialogHolder {
    public final WeakReference activityRef;
    public final WeakReference contextRef;
    public final CharSequence message;
    public boolean shown = false;
    public Object dialog = null;

    public DialogHolder(Context context, CharSequence message) {
        this.contextRef = new WeakReference(context);
        this.activityRef = new WeakReference(context instanceof Activity ? context : null);
        this.message = message;
    }
}
