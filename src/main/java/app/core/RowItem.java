package app.core;

import android.view.View;

/** An element of a settings form that takes a whole row: a ready-made view. */
public class RowItem extends ViewWrapper {
    public final View view;

    public RowItem(String key, View view) {
        super(key);
        this.view = view;
    }

    @Override
    public View getView() {
        return this.view;
    }
}
