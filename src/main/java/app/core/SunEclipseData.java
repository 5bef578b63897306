package app.core;

import java.util.TreeSet;

/** The global part of a lunar eclipse shown in the details dialog, with its sorted contacts. */
public final class SunEclipseData extends GlobalLunarEclipseResult {
    public final TreeSet sortedSet;

    public SunEclipseData(BodyContext date, TreeSet entries, LunarPosition details) {
        super(date, entries, details);
        this.sortedSet = entries;
    }
}
