package app.core;

import java.util.TreeSet;

/**
 * A lunar eclipse as seen from one place: its contacts in time order and the shadow geometry at
 * greatest eclipse, whose frame is the kind of the eclipse.
 */
public class LunarEclipseResult {
    public final BodyContext date;
    public final TreeSet entries;
    public final LunarPosition details;
    public final Object type;

    public LunarEclipseResult(BodyContext date, TreeSet entries, LunarPosition details) {
        this.date = date;
        this.entries = entries;
        this.details = details;
        this.type = details.frame;
    }
}
