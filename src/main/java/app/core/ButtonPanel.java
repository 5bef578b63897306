/*
 * Lays a strip of square buttons next to a content view. The constructor fixes the strip's
 * direction from mode. wrap() rebuilds the strip from items, detaches the content and the strip
 * from any old parents, and returns a new LinearLayout that holds both.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A column (mode 2) or row (mode 1) of buttons beside a screen's main view; wrap() puts the
 * buttons on the left for left-handed use and on the right otherwise.
 */
public final class ButtonPanel {
    public final Context owner;
    public final int mode;
    /**
     * Each item must be a PlanetFactory, or the cast in wrap() throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The layers made by the last wrap(), in item order.
     */
    public final ArrayList controls = new ArrayList();
    public final LinearLayout container;

    public ButtonPanel(Context owner, int mode) {
        this.owner = owner;
        this.mode = mode;
        this.container = new LinearLayout(owner);
        this.container.setOrientation(mode == 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public final View wrap(View content, boolean leftHanded) {
        Context context = this.owner;
        // Clearing both first lets wrap() run again without doubling the buttons.
        this.container.removeAllViews();
        this.controls.clear();
        int size = Math.round(DimensUtils.dpToPx(context, 56.0f));
        AdsHelper helper = new AdsHelper();
        for (Object item : this.items) {
            ViewLayer layer = ((PlanetFactory) item).create(helper, context, true, false);
            View view = layer.getView();
            // A view may have only one parent, and addView throws IllegalStateException for a view
            // that still has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.container.addView(view, new LinearLayout.LayoutParams(size, size));
            this.controls.add(layer);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        LinearLayout layout = new LinearLayout(context);
        // The outer layout runs across the strip. With mode 2 the strip is a column, so the outer
        // layout is a row; any other mode gives a row strip inside an outer column.
        boolean vertical = this.mode != 2;
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Content gets zero size along the outer axis and weight 1, so it fills whatever space the
        // strip leaves.
        LinearLayout.LayoutParams contentParams = vertical
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.container.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.container.getParent()).removeView(this.container);
        }
        // Left-handed puts the strip first: on the left in a row, on top in a column.
        if (leftHanded) {
            layout.addView(this.container, panelParams);
            layout.addView(content, contentParams);
        } else {
            layout.addView(content, contentParams);
            layout.addView(this.container, panelParams);
        }
        return layout;
    }
}
