package app.core;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar of the date and time dialog.
 */
public final class BottomNavBar extends BottomNavigationView {
    public BottomNavBar(Context context) {
        super(context);
    }
}
