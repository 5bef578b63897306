package app.core;

import java.util.TreeSet;

/**
 * The local part of a lunar eclipse: the contacts seen while the Moon is up. Adds no behaviour of
 * its own; the arguments go to LunarEclipseResult unchanged.
 */
public final class SortedSetView extends LunarEclipseResult {

	public SortedSetView(BodyContext body, TreeSet set, LunarPosition position) {
		super(body, set, position);
	}
}
