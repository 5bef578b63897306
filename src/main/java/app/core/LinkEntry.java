package app.core;

import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicLong;

/** A row that links to another screen: title, text, icon, and the row id its action is kept under. */
public final class LinkEntry {
    public static final AtomicLong nextKey = new AtomicLong(1L);

    public final CharSequence title;
    public final CharSequence text;
    public final Drawable icon;
    public final Long key;

    public LinkEntry(CharSequence title, CharSequence text, Drawable icon) {
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.key = nextKey.getAndIncrement();
    }
}
