/*
 * Builds the body of a dialog for a multiple star. For each index of stars, populate adds a header
 * TextView with the name and an optional icon to the left. It then adds an EclipseTextBuilder view
 * that AppUtils.populateInfoSections fills from that star. The constructor keeps the three lists
 * as given and hands contentView to the dialog builder.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The information dialog of a multiple star: for each star its icon and name, then its data.
 * Names, icons and stars are lists in the same order.
 */
public final class StarSystemDialog extends BodyDialog {
    public final List names;
    public final List icons;
    public final List stars;
    public boolean loadingStarted = false;

    public StarSystemDialog(HostActivity activity, CharSequence title, List names, List icons, List stars) {
        super(activity, title);
        this.names = names;
        this.icons = icons;
        this.stars = stars;
        this.builder.setView(this.contentView);
    }

    @Override
    public final void populate(final LinearLayout column) {
        final float density = this.activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < this.stars.size(); i++) {
            final TextView header = new TextView(this.activity);
            // String.valueOf turns a null name into the text "null" instead of failing.
            header.setText((CharSequence) String.valueOf(this.names.get(i)));
            header.setTextSize(18.0f);
            header.setGravity(Gravity.CENTER_VERTICAL);
            // The 8 dp gap scales with screen density: at density 2 it is 16 px.
            header.setCompoundDrawablePadding(Math.round(8.0f * density));
            final Object icon = i < this.icons.size() ? this.icons.get(i) : null;
            if (icon instanceof Drawable) {
                final Drawable drawable = (Drawable) icon;
                // Bounds must be set before setCompoundDrawables, which draws the drawable at the
                // bounds it already has. 32 dp gives a 64 px square at density 2.
                drawable.setBounds(0, 0, Math.round(32.0f * density), Math.round(32.0f * density));
                header.setCompoundDrawables(drawable, null, null, null);
            }
            column.addView(header);
            final EclipseTextBuilder sections = new EclipseTextBuilder(this.activity);
            AppUtils.populateInfoSections(sections, (Star) this.stars.get(i), this.activity);
            column.addView(sections.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            sections.notifyChanged();
        }
    }
}
