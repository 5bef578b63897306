/*
 * Lays the views of the items out in one bar, a row or a column as mode says, and wraps it in a
 * RelativeLayout. Each item is cast to PlanetFactory and asked to create a ViewLayer with a fresh
 * AdsHelper. Its view is moved into the bar, and the layer is kept in controls. When scrollable is
 * set, the bar goes into a scroller first, and centered adds one centring rule before the result
 * is returned.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Builds the bar of controls above or beside a table: a row (mode 1) or a column (mode 2) of the
 * views the items create, optionally centred and scrollable.
 */
public final class TableBuilder {
    public final Context context;
    public final int mode;
    public boolean centered = false;
    public boolean scrollable = false;
    public final ArrayList items = new ArrayList();
    public final ArrayList controls = new ArrayList();

    public TableBuilder(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public final RelativeLayout build() {
        Context context = this.context;
        boolean vertical = this.mode == 2;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        AdsHelper helper = new AdsHelper();
        // 48 dp rounded to whole pixels; it fixes the width of each item in a column and the
        // height of each item in a row.
        int size = Math.round(DimensUtils.dpToPx(context, 48.0f));
        for (Object item : this.items) {
            ViewLayer layer = ((PlanetFactory) item).create(helper, context, true, false);
            View view = layer.getView();
            // Android throws IllegalStateException when addView gets a child that still has a
            // parent, so the view is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bar.addView(view, vertical ? new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
            // controls is never cleared, so each call to build appends another full set of layers.
            this.controls.add(layer);
        }
        View content = bar;
        if (this.scrollable) {
            // The scroller scrolls along the bar's axis.
            ViewGroup scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
            scroller.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = scroller;
        }
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.centered) {
            // Centres the content along the bar's own axis only.
            params.addRule(vertical ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.CENTER_HORIZONTAL);
        }
        layout.addView(content, params);
        return layout;
    }
}
