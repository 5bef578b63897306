package app.core;

import at.mivania.android.planets.gui.settings.SettingsActivity;

/**
 * Collects the settings pages into a pager; mode 1 (landscape) uses the pager with a side panel
 * listing the pages.
 */
public final class SettingsPageBuilder extends PageBuilder {

    public final int mode;

    public SettingsPageBuilder(SettingsActivity activity, SettingsActivity host, int mode) {
        super(activity, mode == 1 ? new SidePanelPager(host) : new PagerView(host));
        this.mode = mode;
    }

    @Override
    public PageBuilder add(Object item) {
        super.add(item);
        final SettingsItem page = (SettingsItem) item;
        ((PagerView) pager).addPage(page.getView(), page.getTitle());
        return this;
    }
}
