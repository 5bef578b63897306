package app.core;

import java.util.TreeSet;

/** A lunar eclipse with all of its contacts, wherever the Moon is up; times are shown in UTC. */
public class GlobalLunarEclipseResult extends LunarEclipseResult {

    public GlobalLunarEclipseResult(BodyContext date, TreeSet entries, LunarPosition details) {
        super(date, entries, details);
    }
}
