package app.core;

import android.view.View;
import android.widget.Toast;

import at.mivania.android.planets.gui.settings.SettingsActivity;

/**
 * Closes the settings screen: OK checks every page, then stores them all and updates the
 * widgets whose location changed; a page that fails its check is brought to the front with the
 * message. Cancel closes without storing.
 */
public final class PageSwitchListener implements View.OnClickListener {

    public final PageBuilder builder;
    public final SettingsActivity host;
    public final Object onClose;
    public final int kind;

    public PageSwitchListener(PageBuilder builder, SettingsActivity host, Object onClose, int kind) {
        this.builder = builder;
        this.host = host;
        this.onClose = onClose;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == android.R.id.button1 && !saveAll()) return;
        ((Runnable) onClose).run();
    }

    /** Checks and then stores every page; false when a page's check fails. */
    public boolean saveAll() {
        for (int i = 0; i < builder.items.size(); i++) {
            try {
                ((SettingsItem) builder.items.get(i)).validate();
            } catch (Exception e) {
                ((PagerView) builder.pager).setFrontIndex(i);
                Toast.makeText(host, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        for (Object item : builder.items) {
            ((SettingsItem) item).save();
        }
        AppPrefs.getFallbackInstance().apply();
        SettingsActivity.updateWidgetsOnLocationChange(host);
        return true;
    }
}
