/*
 * Builds a scrolling grid of menu entries, each a clickable TextView with a 48 dp icon above its
 * title. The column count follows the screen width. addEntry resolves the title and icon resources
 * and wraps the intent in a NavigationClick, which starts that activity on tap.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The start screen's menu: a grid of entries, each an icon over its title; a tap runs the entry.
 */
public final class NavigationMenu extends ScrollView implements ActionView {
    public final GridLayout grid;
    public final int iconSize;

    public NavigationMenu(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        float widthDp = activity.getResources().getDisplayMetrics().widthPixels / density;
        // This is 48 dp in pixels; each icon's bounds are set to this square, because
        // setCompoundDrawables draws a drawable at the bounds it already has.
        this.iconSize = Math.round(48 * density);
        this.grid = new GridLayout(activity);
        // One column per 120 dp of screen width, with at least 2; a screen 411 dp wide gives 3
        // columns.
        this.grid.setColumnCount(Math.max(2, (int) (widthDp / 120)));
        this.grid.setUseDefaultMargins(true);
        this.grid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        addView(this.grid);
    }

    public void addEntry(Activity activity, int titleRes, int iconRes, Intent intent, boolean primary) {
        addItem(activity.getString(titleRes), EphemerisProvider.getIcon(activity, iconRes), new NavigationClick(this, primary, intent));
    }

    public View addItem(String title, Drawable icon, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (icon != null) {
            icon.setBounds(0, 0, this.iconSize, this.iconSize);
            item.setCompoundDrawables(null, icon, null, null);
        }
        item.setClickable(true);
        item.setFocusable(true);
        item.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width 0 with a column weight of 1 makes the columns share the grid's width equally.
        params.width = 0;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        this.grid.addView(item, params);
        return item;
    }
}
