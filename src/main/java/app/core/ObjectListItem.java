package app.core;

import android.graphics.drawable.Drawable;

/** A row of the visible objects list: the body's id, name, its angles as text and its icon. */
public final class ObjectListItem {
    public final long id;
    public final CharSequence title;
    public final CharSequence text;
    public final Drawable icon;

    public ObjectListItem(long id, CharSequence title, CharSequence text, Drawable icon) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }
}
