package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A row of a list: either a title, a label and an icon, or a ready-made view. Each row gets a
 * unique id and a key under which the list keeps data for it; color tints the row when set.
 */
public class ListItem {
    public static final AtomicLong ids = new AtomicLong();
    /** Stands for a row whose content is still being computed. */
    public static final Object placeholder = new Object();

    public final long id;
    public Object key;
    public final CharSequence title;
    public final CharSequence label;
    public final Drawable icon;
    public final View view;
    public Object checkBox = null;
    public Integer color = null;

    public ListItem(View view) {
        this.id = ids.incrementAndGet();
        this.key = Long.valueOf(this.id);
        this.view = view;
        this.title = null;
        this.label = null;
        this.icon = null;
    }

    public ListItem(CharSequence title, CharSequence label, Drawable icon) {
        this(ids.incrementAndGet(), title, label, icon);
    }

    /** A row whose id the list gives, such as a body's ordinal. */
    public ListItem(long id, CharSequence title, CharSequence label, Drawable icon) {
        this.id = id;
        this.key = Long.valueOf(id);
        this.view = null;
        this.title = title;
        this.label = label;
        this.icon = icon;
    }
}
