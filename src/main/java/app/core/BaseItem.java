package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An entry of an information list: a title with an icon and a label line filled when the entry
 * is shown. Entries of one kind share a type id taken from typeIdCounter.
 */
public abstract class BaseItem implements ListLoader {
    public static final AtomicInteger typeIdCounter = new AtomicInteger(1);
    public static final AtomicInteger ID_COUNTER = typeIdCounter;

    public final int typeId;
    public final HostActivity activity;
    public final HostActivity host;
    public final CharSequence title;
    public final Drawable icon;
    public final boolean expanded;
    public final boolean selectable;
    public String name = null;
    public Object state = null;
    public Object target = null;
    public Object value = null;
    public TextView label = null;

    public BaseItem(int typeId) {
        this.typeId = typeId;
        this.activity = null;
        this.host = null;
        this.title = null;
        this.icon = null;
        this.expanded = false;
        this.selectable = false;
    }

    public BaseItem(HostActivity activity, CharSequence title, Drawable icon, boolean expanded, boolean selectable) {
        this.typeId = 0;
        this.activity = activity;
        this.host = activity;
        this.title = title;
        this.icon = icon;
        this.expanded = expanded;
        this.selectable = selectable;
        this.name = title == null ? null : title.toString();
    }

    /** Makes the label line the entry writes into when it is shown. */
    public void init() {
        if (this.activity != null && this.label == null) {
            this.label = new TextView(this.activity);
        }
    }

    public void setLabel(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.name;
    }

    public void setState(Object state) {
        this.state = state;
    }

    /** Called when the entry appears in the list. */
    public void onShow(EclipseTextBuilder builder) {
    }

    /** Called to compute and attach the entry's content to the list. */
    public void attachDraw(EclipseTextBuilder builder) {
    }
}
