/*
 * Holds fallback ad positions and a fallback page container. Two mutable placements, both starting
 * at SOUTH, are set through withPrimary and withSecondary, and resolve picks between them by
 * device type. StackedPages puts every added page under a bold title in one vertical column inside
 * a ScrollView. Bringing a page to the front only scrolls to it. Each create method returns a new,
 * separate StackedPages.
 */
package app.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

/**
 * What the app falls back on: the ad positions until the stored ones are read, a plain page
 * container (all pages one below the other) where a screen's own container cannot be built, and
 * the keys of the coroutine context elements.
 */
public final class Environment implements ItemSpec {

    public static final CoroutineContext.Key jobKey = Job.Key;
    public static final CoroutineContext.Key handlerKey = CoroutineExceptionHandler.Key;
    /**
     * Same key as jobKey under a second name.
     */
    public static final CoroutineContext.Key JOB_KEY = jobKey;

    private Placement primary = Placement.SOUTH;
    private Placement secondary = Placement.SOUTH;

    // ad positions

    @Override
    public Placement getCurrent() {
        // getCurrent returns the secondary placement and getDefault the primary one; resolve
        // relies on this pairing.
        return secondary;
    }

    @Override
    public Placement getDefault() {
        return primary;
    }

    @Override
    public Placement resolve(HostContext hostContext) {
        // For example, with primary left at SOUTH and secondary changed by withSecondary, a tablet
        // gets the secondary value and a phone gets SOUTH.
        return DisplayUtils.isTablet(hostContext) ? getCurrent() : getDefault();
    }

    @Override
    public ItemSpec withPrimary(Placement placement) {
        // Changes this instance and returns it, so calls can be chained; no copy is made.
        this.primary = placement;
        return this;
    }

    @Override
    public ItemSpec withSecondary(Placement placement) {
        this.secondary = placement;
        return this;
    }

    // pages

    /** All pages under their titles, one below the other in a scroll view. */
    public static final class StackedPages implements PageController, ScreenSource, PagePanel {
        public final Activity activity;
        public final LinearLayout column;
        public final ScrollView view;
        /**
         * Pages in the order they were added, so an index here matches their order on screen;
         * setFrontIndex relies on this.
         */
        public final ArrayList<View> pages = new ArrayList<>();
        public int frontIndex = 0;

        public StackedPages(Activity activity) {
            this.activity = activity;
            this.column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            this.view = new ScrollView(activity);
            view.addView(column);
        }

        private StackedPages add(View page, CharSequence title, Drawable icon) {
            final TextView heading = new TextView(activity);
            heading.setText(title);
            heading.setTypeface(Typeface.DEFAULT_BOLD);
            if (icon != null) {
                // The icon is scaled to 24 density-independent pixels, for example 48 px at
                // density 2.0.
                final int size = Math.round(activity.getResources().getDisplayMetrics().density * 24f);
                icon.setBounds(0, 0, size, size);
                heading.setCompoundDrawables(icon, null, null, null);
            }
            column.addView(heading);
            // A view that already has a parent cannot be added to another one. Detaching it first
            // lets a page move here from its previous container.
            if (page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
            column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pages.add(page);
            return this;
        }

        @Override
        public StackedPages addPage(View page, int titleRes, int iconRes) {
            // An icon resource of 0 means no icon.
            return add(page, activity.getText(titleRes), iconRes != 0 ? EphemerisProvider.getDrawable(activity, iconRes) : null);
        }

        @Override
        public StackedPages addPage(View page, int titleRes) {
            return add(page, activity.getText(titleRes), null);
        }

        @Override
        public StackedPages addListPage(View page, String title, Drawable icon) {
            return add(page, title, icon);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public int getFrontIndex() {
            return frontIndex;
        }

        @Override
        public void setFrontIndex(int index) {
            // Out-of-range indexes are ignored and leave frontIndex unchanged.
            if (index < 0 || index >= pages.size()) return;
            frontIndex = index;
            final View page = pages.get(index);
            // Posted so the scroll runs after pending layout, when the page's top is known. getTop
            // is measured within the column, which is the scroll view's child.
            view.post(() -> view.smoothScrollTo(0, page.getTop()));
        }
    }

    public PageController createPage(Activity activity) {
        return new StackedPages(activity);
    }

    public ScreenSource createSource(Activity activity) {
        return new StackedPages(activity);
    }

    public PagePanel createPanel(Activity activity) {
        return new StackedPages(activity);
    }
}
