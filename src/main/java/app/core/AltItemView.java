/*
 * Wraps a PlanetCardContent in a FrameLayout used as a list row, and forwards binding and context
 * menu info to that content view.
 */
package app.core;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.FrameLayout;

/** A list row without a card around it. */
public final class AltItemView extends FrameLayout implements ItemView {
    public final PlanetCardContent contentView;

    public AltItemView(Context context) {
        super(context);
        this.contentView = new PlanetCardContent(context);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the row spans the list and is
        // as tall as its content.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        addView(this.contentView);
    }

    @Override
    public final View bind(ListItem item, int position) {
        // bind returns the inner content view, while getItemView returns this wrapper.
        this.contentView.bind(item, position);
        return this.contentView;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return this.contentView.getContextMenuInfo();
    }

    @Override
    public final View getItemView() {
        return this;
    }
}
