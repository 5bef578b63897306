package app.core;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Collects the pages of a paged screen (for settings: the settings pages) and the pager that
 * shows them; view is the layout built around the pager, once.
 */
public abstract class PageBuilder {
    public final Activity activity;
    public final Object pager;
    public final ArrayList items = new ArrayList();
    public Object view = null;

    protected PageBuilder(Activity activity, Object pager) {
        this.activity = activity;
        this.pager = pager;
    }

    public PageBuilder add(Object item) {
        this.items.add(item);
        return this;
    }
}
