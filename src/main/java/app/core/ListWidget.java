package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

/** The list of a drop-down: its selection can be hidden while the user types. */
public class ListWidget extends ListView {
    public boolean listSelectionHidden;

    public ListWidget(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
        final Drawable selector = getSelector();
        if (selector != null) {
            selector.setAlpha(hidden ? 0 : 255);
        }
        invalidate();
    }
}
