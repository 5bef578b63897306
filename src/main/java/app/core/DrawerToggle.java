package app.core;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import at.mivania.android.planets.R;

/**
 * The toolbar button that opens and closes the navigation drawer of a screen.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {

    public final Object owner;

    public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, Object owner) {
        super(activity, drawer, toolbar, R.string.appName, R.string.close);
        this.owner = owner;
    }
}
