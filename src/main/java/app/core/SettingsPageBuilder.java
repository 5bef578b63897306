/*
 * Turns each added SettingsItem into a page of a pager. Views that are not ScrollViews are wrapped
 * in one, and in mode 1 the page title and icon are also listed in the side panel of a
 * SidePanelPager.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import at.mivania.android.planets.gui.settings.SettingsActivity;

/**
 * Collects the settings pages into a pager; mode 1 (landscape) uses the pager with a side panel
 * listing the pages.
 */
public final class SettingsPageBuilder extends PageBuilder {

    public final int mode;

    public SettingsPageBuilder(SettingsActivity activity, SettingsActivity host, int mode) {
        // Mode 1 picks the pager with the side panel; any other mode gets a plain PagerView.
        super(activity, mode == 1 ? new SidePanelPager(host) : new PagerView(host));
        this.mode = mode;
    }

    @Override
    public PageBuilder add(Object item) {
        super.add(item);
        // Every item must be a SettingsItem; any other type throws ClassCastException after
        // super.add has already taken it.
        final SettingsItem page = (SettingsItem) item;
        final PagerView pages = (PagerView) pager;
        View view = page.getView();
        // Pages are wrapped so long forms scroll; the view is detached first, because Android
        // rejects adding a view that still has a parent.
        if (!(view instanceof ScrollView)) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            final ScrollView scroll = new ScrollView(activity);
            scroll.addView(view);
            view = scroll;
        }
        pages.addPage(view, page.getTitle());
        if (pages instanceof SidePanelPager) {
            final SidePanelPager panelPager = (SidePanelPager) pages;
            // pages.size() - 1 is the index of the page just added, so the list entry turns to
            // that page.
            panelPager.sidePanel.addItem(pages.pages.size() - 1, page.getTitle(), page.getIcon());
            // Clearing the cached layout makes the next getView rebuild it with the new entry.
            panelPager.layout = null;
        }
        return this;
    }
}
