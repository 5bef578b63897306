package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

/** Puts an icon on a menu item and shows the item in the toolbar when there is room. */
public final class IconHelper {

    public static MenuItem attachIcon(Context context, MenuItem item, int drawableRes) {
        if (item != null) {
            Drawable icon = ContextCompat.getDrawable(context, drawableRes);
            item.setIcon(icon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return item;
    }
}
