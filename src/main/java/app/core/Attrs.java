package app.core;

import at.mivania.android.planets.R;

/** Styleable attribute tables read with obtainStyledAttributes. */
public final class Attrs {
    /** insetLeft, insetRight, insetTop, insetBottom, itemFillColor, itemShapeAppearance,
     *  itemShapeAppearanceOverlay, itemStrokeColor, itemStrokeWidth, itemTextColor. */
    public static final int[] calendarItemStyle = R.styleable.MaterialCalendarItem;

    private Attrs() {
    }
}
