package app.core;

import android.content.Context;

/**
 * The settings form of a screen that shows its toolbar: laid out compact.
 */
public final class ToolbarSettingsGroup extends SettingsGroup {
    public ToolbarSettingsGroup(Context context) {
        super(context, true);
    }
}
