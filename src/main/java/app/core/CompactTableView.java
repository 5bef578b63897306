package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The eclipse table in landscape: a denser table with the column of controls on its left
 * (position 1) or right (position 3), the side of the hand that holds the phone.
 */
public final class CompactTableView extends LinearLayout {
    public final TableData data;
    public final StandardTableView.Grid grid;

    public CompactTableView(Context context, int position, View controls, TableData data) {
        super(context);
        this.data = data;
        setOrientation(HORIZONTAL);
        this.grid = new StandardTableView.Grid(context, data, true);
        View table = StandardTableView.wrap(context, this.grid);
        if (controls != null && controls.getParent() instanceof ViewGroup) {
            ((ViewGroup) controls.getParent()).removeView(controls);
        }
        if (position == 1 && controls != null) {
            addView(controls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(table, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        if (position != 1 && controls != null) {
            addView(controls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
