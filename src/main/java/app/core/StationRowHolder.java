/*
 * Builds one horizontal row of four white TextViews on translucent black. The first shows the
 * station name; the other three show "-" until something sets them through textViews. view and
 * root refer to the same layout.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the space-station header: the station's name, latitude, longitude and height.
 */
public final class StationRowHolder {
    public final Station station;
    public final LinearLayout view;
    public final LinearLayout root;
    public final TextView[] textViews = new TextView[4];

    public StationRowHolder(final Context context, final Station station) {
        this.station = station;
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.argb(160, 0, 0, 0));
        // The pad is 4 dp, with half of it at top and bottom. At density 2 that is 8 px at the
        // sides and 4 px vertically.
        final int pad = Math.round(4.0f * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        for (int i = 0; i < textViews.length; i++) {
            final TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(i == 0 ? Gravity.START : Gravity.END);
            tv.setText(i == 0 ? station.toString() : "-");
            // Width 0 with weights splits the row by weight: the name gets 1.2/4.2, about 29%, and
            // each other cell gets 1/4.2, about 24%. The -2 is WRAP_CONTENT height.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, i == 0 ? 1.2f : 1.0f);
            layout.addView(tv, params);
            textViews[i] = tv;
        }
        this.view = layout;
        this.root = layout;
    }
}
