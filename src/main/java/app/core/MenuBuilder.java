package app.core;

import android.content.Context;

/**
 * The menu of a toolbar or popup, under the name the menu code here uses.
 */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }
}
