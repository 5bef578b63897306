package app.core;

import android.graphics.drawable.Drawable;

/** A row that links to another screen: title, text and icon; its action is kept under the row's key. */
public final class LinkEntry extends ListItem {
    public LinkEntry(CharSequence title, CharSequence text, Drawable icon) {
        super(title, text, icon);
    }
}
