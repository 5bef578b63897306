/*
 * Wraps an ActionBar and passes the home button's content description, its up indicator and the
 * display options straight through to it.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

/**
 * A screen's action bar as the drawer toggle uses it.
 */
public class Sidereal {
    public final ActionBar bar;

    public Sidereal(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * resId names a string resource, read aloud for the home button.
     */
    public void setHomeDescription(int resId) {
        this.bar.setHomeActionContentDescription(resId);
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        this.bar.setHomeAsUpIndicator(indicator);
    }

    public int getDisplayOptions() {
        return this.bar.getDisplayOptions();
    }
}
