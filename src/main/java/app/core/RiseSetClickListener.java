/*
 * Handles clicks on the configure screen by opening a value picker dialog that starts from the
 * shared WidgetConfigState.
 */
package app.core;

import android.view.View;

import at.mivania.android.planets.gui.settings.widget.RiseSetWidgetConfigure;

public final class RiseSetClickListener implements View.OnClickListener {

    public final int mode;
    public final WidgetConfigState state;
    public final RiseSetWidgetConfigure configure;

    public RiseSetClickListener(WidgetConfigState state, RiseSetWidgetConfigure configure, int mode) {
        this.mode = mode;
        this.state = state;
        this.configure = configure;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 starts the picker at firstValue and passes RotationMatrix(9, state). Every
            // other mode uses secondValue and TaggedWrapper(8, state).
            case 0 -> {
                    // The value is read at click time, so it reflects any change to state made
                    // after construction.
                    int id = state.firstValue;
                    new ValuePickerDialog(this.configure, id, new RotationMatrix(9, this.state)).dialog.show();
                }
            default -> {
                    int id = state.secondValue;
                    new ValuePickerDialog(this.configure, id, new TaggedWrapper(8, this.state)).dialog.show();
                }
        }
    }
}
