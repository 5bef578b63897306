package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A row of a list: either a title, a label and an icon, or a ready-made view. Each row gets a
 * unique id and a key under which the list keeps data for it; color tints the row when set.
 */
public final class ListItem {
    public static final AtomicLong ids = new AtomicLong();
    /** Stands for a row whose content is still being computed. */
    public static final Object placeholder = new Object();

    public final long id = ids.incrementAndGet();
    public Object key = Long.valueOf(this.id);
    public final CharSequence title;
    public final CharSequence label;
    public final Drawable icon;
    public final View view;
    public Object checkBox = null;
    public Integer color = null;

    public ListItem(View view) {
        this.view = view;
        this.title = null;
        this.label = null;
        this.icon = null;
    }

    public ListItem(CharSequence title, CharSequence label, Drawable icon) {
        this.view = null;
        this.title = title;
        this.label = label;
        this.icon = icon;
    }
}
