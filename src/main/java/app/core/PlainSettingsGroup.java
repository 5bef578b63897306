package app.core;

import android.content.Context;

/**
 * A settings form without a toolbar of its own.
 */
public final class PlainSettingsGroup extends SettingsGroup {

    public PlainSettingsGroup(Context context) {
        super(context, false);
    }
}
