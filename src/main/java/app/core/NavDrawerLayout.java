package app.core;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

/** The layout of the main screen that slides the navigation menu in from the side. */
public class NavDrawerLayout extends DrawerLayout {

    public NavDrawerLayout(Context context) {
        super(context);
    }
}
