package app.core;

import android.graphics.drawable.Drawable;

/** A row of the visible objects list: the body's ordinal as id, its name, its angles as text and its icon. */
public final class ObjectListItem extends ListItem {
    public ObjectListItem(long id, CharSequence title, CharSequence text, Drawable icon) {
        super(id, title, text, icon);
    }
}
