package app.core;

import android.content.Context;

/** A context handed across a service interface. */
public final class WrappedContext {
    public final Context context;

    public WrappedContext(Context context) {
        this.context = context;
    }
}
