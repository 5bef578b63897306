/*
 * Fills the dialog's column with one block of information sections per star, in list order. Each
 * block is built into its own EclipseTextBuilder by AppUtils.populateInfoSections, then added to
 * the column.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/** The information dialog of a star: its observation data, astrometry and physical data. */
public final class StarDialog extends BodyDialog {
    public final List stars;

    public StarDialog(HostActivity activity, CharSequence title, List stars) {
        super(activity, title);
        this.stars = stars;
    }

    @Override
    public final void populate(final LinearLayout column) {
        // Each element is cast to Star, so any other type in the list throws ClassCastException.
        for (final Object star : this.stars) {
            final EclipseTextBuilder sections = new EclipseTextBuilder(this.activity);
            AppUtils.populateInfoSections(sections, (Star) star, this.activity);
            column.addView(sections.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            sections.notifyChanged();
        }
    }
}
