/*
 * Runs one of two actions on a moon phase screen, chosen by the mode fixed at construction. Mode 0
 * flips whether the moon phase panel draws its features, repaints the panel and saves the new
 * setting. Any other mode opens the OpenGL moon view and closes this screen. The task returns null
 * in both cases.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import at.mivania.android.planets.gui.luna.LunaGlActivity;
import at.mivania.android.planets.gui.luna.MoonPhaseActivity;

import java.util.concurrent.Callable;

public final class MoonPhaseTask implements Callable<Object> {
    public final int mode;
    public final MoonPhaseActivity activity;


    public MoonPhaseTask(final MoonPhaseActivity moonPhaseActivity, int what) {
        super();
        this.mode = what;
        this.activity = moonPhaseActivity;
    }


    @Override
    public Object call() {

        switch (this.mode) {
        case 0:


            try {

                // toggle the current state
                final MoonPhaseView phaseView = this.activity.moonPhasePanel;
                // If reading the current flag fails, it counts as hidden, so the toggle then turns
                // the features on.
                boolean shown = false;
                try {
                    shown = (Boolean) phaseView.featuresShown.get();
                } catch (Exception ignored) {
                }
                final boolean shouldDraw = !shown;
                this.activity.moonPhasePanel.setFeaturesShown(shouldDraw);

                // .. and redraw
                this.activity.moonPhasePanel.postInvalidate();

                // .. and store value in prefs
                final BooleanStateFlow prefs = AppPrefs.getFallbackInstance();
                ((SharedPreferences.Editor) prefs.editor).putBoolean("moonPhaseActivity.showFeatures", shouldDraw);
                // The value is stored under "moonPhaseActivity.showFeatures" so that the choice
                // survives a restart of the screen.
                prefs.save();
            } catch (Exception ignored) {
            }
            return null;

        default:
            // switch to the OpenGL moon view and close this one
            final Context context = this.activity;
            // Any mode other than 0 lands here, so a mode of 1 or -3 also switches views.
            final Intent skyintent = new Intent(context, LunaGlActivity.class);
            this.activity.startActivity(skyintent);
            this.activity.finish();
            return null;

        }
    }
}
