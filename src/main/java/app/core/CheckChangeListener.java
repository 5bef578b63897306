package app.core;

import android.widget.Checkable;
import android.widget.CompoundButton;

/**
 * The switches of the lunar phase widget's settings: the widget shows the time of its update only
 * when it shows neither illumination nor position, so turning on illumination (kind 0) or
 * position (kind 1) turns the time off, and turning on the time (kind 2) turns both off.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetSettingsPage page;
    public final int kind;

    public CheckChangeListener(WidgetSettingsPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked || this.page.panel == null) {
            return;
        }
        if (this.kind == 2) {
            uncheck("cbIllu");
            uncheck("cbPos");
        } else {
            uncheck("cbTime");
        }
    }

    private void uncheck(String key) {
        Object element = this.page.panel.find(key);
        if (element instanceof Checkable && ((Checkable) element).isChecked()) {
            ((Checkable) element).setChecked(false);
        }
    }
}
