package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

public final class MenuUtils {
    /** Adds an item with its title and icon to the menu. */
    public static MenuItem addItem(Context context, Menu menu, String title, Drawable icon, MenuItem.OnMenuItemClickListener listener) {
        MenuItem item = menu.add(0, 0, 0, title);
        item.setIcon(icon);
        item.setOnMenuItemClickListener(listener);
        return item;
    }
}
