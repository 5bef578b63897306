package app.core;

import java.util.TreeSet;

/**
 * Adds no behaviour of its own. The arguments go to SortedSetBase unchanged.
 */
public final class SortedSetView extends SortedSetBase {

	public SortedSetView(BodyContext body, TreeSet set, LunarPosition position) {
		super(body, set, position);
	}
}
