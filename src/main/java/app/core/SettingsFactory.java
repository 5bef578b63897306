package app.core;

import android.content.Context;

/**
 * Creates the forms of the settings pages.
 */
public class SettingsFactory {

    private static SettingsFactory instance;

    public static synchronized SettingsFactory getInstance() {
        if (instance == null) instance = new SettingsFactory();
        return instance;
    }

    /** A form of options that span the row: its columns share the width. */
    public SettingsGroup createGroup(Context context, boolean compact) {
        final SettingsGroup group = new SettingsGroup(context, compact);
        group.stretchColumns();
        return group;
    }

    public Configuration2 createLayout(Context context, boolean compact) {
        return new Configuration2(context, compact);
    }

    public Configuration2 createForm(Context context, boolean compact) {
        return new Configuration2(context, compact);
    }

    public Configuration2 createBuilder(Context context, boolean compact) {
        return new Configuration2(context, compact);
    }
}
