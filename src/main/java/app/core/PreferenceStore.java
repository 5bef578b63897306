/*
 * Opens a named preference file; all behaviour comes from BooleanStateFlow.
 */
package app.core;

import android.content.Context;

/**
 * The app's preference files.
 */
public class PreferenceStore extends BooleanStateFlow {
    public PreferenceStore(Context context, String name) {
        super(context, name);
    }
}
