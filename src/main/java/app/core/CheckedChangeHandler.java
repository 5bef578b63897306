package app.core;

import android.widget.CompoundButton;

/**
 * Kind 0: while the theme follows the system's dark mode, the light and dark choices of the theme
 * page are disabled.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ThemeSettingsPage page = (ThemeSettingsPage) this.target;
        for (String key : new String[]{"light", "dark"}) {
            ViewLayer item = page.settingsPage.findLayer(key);
            if (item != null) {
                item.getView().setEnabled(!checked);
            }
        }
    }
}
