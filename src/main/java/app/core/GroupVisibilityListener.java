package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a group of settings into a row of another form; the group is shown and hidden with that
 * row.
 */
public final class GroupVisibilityListener extends RowItem {
    public final Configuration2 group;

    public GroupVisibilityListener(Configuration2 group) {
        super(null, detach(group.view));
        this.group = group;
    }

    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
