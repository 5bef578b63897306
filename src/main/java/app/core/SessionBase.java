package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A session of the ad footer: the entries logged in it, numbered by counter, and a cache of
 * values. Subclasses make the footer and say which items it shows at what scale.
 */
public abstract class SessionBase {
    public final ArrayList entries = new ArrayList();
    public final Map cache = new HashMap();
    public final AtomicInteger counter = new AtomicInteger(0);

    public abstract FooterLayout createFooter(HostContext context, View anchor, String label, boolean enabled, int style);

    public abstract List getItems();

    public abstract float getScale();

    /** Records one entry: its number and when it happened. */
    public final synchronized void logEvent(String id, String date) {
        this.entries.add(new String[]{id, date});
        this.cache.put(id, date);
    }
}
