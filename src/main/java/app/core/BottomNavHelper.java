package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The date and time panel as one view: the shown picker above, the bottom bar that switches
 * pickers below it. Kind 4 lays them out in a column.
 */
public final class BottomNavHelper extends LinearLayout {
    public final int kind;
    public final View bottomNav;
    public final ViewGroup container;

    public BottomNavHelper(Context context, int kind, View bottomNav, ViewGroup container) {
        super(context);
        this.kind = kind;
        this.bottomNav = bottomNav;
        this.container = container;
        setOrientation(VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
        addView(bottomNav, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
