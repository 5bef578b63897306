package app.core;

import androidx.appcompat.app.ActionBar;

/**
 * The action bar of a screen with a navigation drawer.
 */
public final class SupportActionBar {
    public final ActionBar bar;
    public boolean homeEnabled;

    public SupportActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void setHomeEnabled(boolean enabled) {
        this.homeEnabled = enabled;
        this.bar.setHomeButtonEnabled(enabled);
    }

    /** Shows the up indicator when home is enabled. */
    public void syncState() {
        this.bar.setDisplayHomeAsUpEnabled(this.homeEnabled);
    }
}
