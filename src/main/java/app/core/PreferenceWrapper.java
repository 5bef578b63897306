package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * A context whose default preferences are the given ones.
 */
public final class PreferenceWrapper extends ContextWrapper {
    public final SharedPreferences preferences;

    public PreferenceWrapper(Context base, SharedPreferences preferences) {
        super(base);
        this.preferences = preferences;
    }
}
