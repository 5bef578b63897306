/*
 * One click handler class serves several settings controls. Kind 0 opens the exoplanet preferences
 * held by the ExoplanetRange singleton, and any other kind shows the raw azimuth help page.
 */
package app.core;

import android.view.View;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:

                ExoplanetRange exoplanetRange = ExoplanetRange.getInstance();
                // The cast assumes the singleton's preferences object is an ExoplanetSettings; any
                // other type throws ClassCastException on click.
                ExoplanetSettings exoplanetPreferences = (ExoplanetSettings) exoplanetRange.preferences;

                exoplanetPreferences.open(activity);
                break;
            default:
                HtmlViewer.showRaw(activity, R.raw.help_azimuth);
                break;
        }
    }
}
