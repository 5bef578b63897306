package app.core;

import android.content.Context;

/**
 * The shared helper as the screens ask for it: builds settings forms, besides what FontWeights
 * does.
 */
public class AdsHelper extends FontWeights {
    public static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    public SettingsGroup createBuilder(Context context, boolean toolbarVisible) {
        return createLayout(context, toolbarVisible);
    }

    public SettingsGroup createForm(Context context, boolean toolbarVisible) {
        return createLayout(context, toolbarVisible);
    }

    public SettingsGroup createGroup(Context context, boolean toolbarVisible) {
        return createLayout(context, toolbarVisible);
    }
}
