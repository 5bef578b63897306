/*
 * Copies any Iterable into a new list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** Collects sequences. */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /**
     * Returns a new mutable ArrayList in iteration order; an empty sequence gives an empty list,
     * and a null one throws NullPointerException.
     */
    public static List toList(Iterable sequence) {
        ArrayList list = new ArrayList();
        for (Object element : sequence) {
            list.add(element);
        }
        return list;
    }
}
