/*
 * Builds one horizontal row, an icon beside a bold title over a label, and reuses it across list
 * items. bind swaps the row's content for each item and records the item's id and position.
 * getContextMenuInfo later hands those values to context menus as an AdapterContextMenuInfo.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The inside of a list card: an icon beside a title and its label, or the item's own view when it
 * has one. The item's color tints the background.
 */
public final class PlanetCardContent extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView labelView;
    public final LinearLayout textColumn;
    /**
     * Stay at -1 until bind runs, so a context menu on an unbound card reports id -1 and position
     * -1.
     */
    public long itemId = -1;
    public int itemPosition = -1;

    public PlanetCardContent(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Uses a 32 dp icon with a gap of a quarter of that after it, by integer division, e.g. 84
        // px gives a 21 px margin.
        int iconSize = Math.round(DimensUtils.dpToPx(context, 32.0F));
        this.iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = iconSize / 4;
        addView(this.iconView, iconParams);
        this.textColumn = new LinearLayout(context);
        this.textColumn.setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.labelView = new TextView(context);
        this.textColumn.addView(this.titleView);
        this.textColumn.addView(this.labelView);
        // Zero width with weight 1 lets the text column take all the space left beside the icon.
        addView(this.textColumn, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
    }

    public final void bind(ListItem item, int position) {
        this.itemId = item.id;
        this.itemPosition = position;
        // Removes a custom view left by an earlier bind; walking backwards keeps the remaining
        // indices valid while removing.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != this.iconView && child != this.textColumn) {
                removeViewAt(i);
            }
        }
        if (item.view != null) {
            this.iconView.setVisibility(GONE);
            this.textColumn.setVisibility(GONE);
            // A view can have only one parent, so it is detached from any former card before being
            // added here.
            if (item.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            addView(item.view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        } else {
            this.iconView.setImageDrawable(item.icon);
            // Missing parts are hidden rather than left blank, so they take no space in the row.
            this.iconView.setVisibility(item.icon != null ? VISIBLE : GONE);
            this.textColumn.setVisibility(VISIBLE);
            this.titleView.setText(item.title);
            this.titleView.setVisibility(item.title != null ? VISIBLE : GONE);
            this.labelView.setText(item.label);
            this.labelView.setVisibility(item.label != null ? VISIBLE : GONE);
        }
        if (item.color != null) {
            setBackgroundColor(item.color);
        } else {
            // Clears a colour left by an earlier item, since the card is reused.
            setBackground(null);
        }
    }

    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return new AdapterView.AdapterContextMenuInfo(this, this.itemPosition, this.itemId);
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final int getItemPosition() {
        return this.itemPosition;
    }
}
