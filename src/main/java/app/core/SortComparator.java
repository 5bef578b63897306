package app.core;

import java.util.Comparator;

/**
 * The order of a list; kind 5 orders the stars of a catalog by name.
 */
public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 5) {
            return ((Star) a).formatName().compareToIgnoreCase(((Star) b).formatName());
        }
        return ((Comparable) a).compareTo(b);
    }
}
