package app.core;

import android.view.View;

/** Puts a list into a settings group's row. */
public final class PanelDecoration extends ViewWrapper {
    public final View view;

    public PanelDecoration(View view) {
        super(null);
        this.view = view;
    }

    @Override
    public final View getView() {
        return this.view;
    }
}
