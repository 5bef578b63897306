package app.core;

import android.content.Context;

/**
 * The application context a billing manager is bound to.
 */
public final class ContextBinding {
    public final Context context;

    public ContextBinding(Context context) {
        this.context = context;
    }
}
