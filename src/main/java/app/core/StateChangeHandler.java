package app.core;

import android.widget.CompoundButton;

/**
 * Told when a form field is checked or unchecked. Kind 6 updates which fields of a
 * LocationSettingsItem are enabled.
 */
public final class StateChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public StateChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            default:
                ((LocationSettingsItem) this.target).updateEnabledState();
        }
    }
}
