/*
 * Copies whatever an EntrySource iterates into a new list in iteration order and wraps it
 * read-only. Later changes to the source do not reach the copy.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Unmodifiable copies of entry sources. */
public final class EntryList {
    private EntryList() {
    }

    public static List<Object> copyOf(EntrySource source) {
        List<Object> entries = new ArrayList<>();
        for (Object entry : source) {
            entries.add(entry);
        }
        return Collections.unmodifiableList(entries);
    }
}
