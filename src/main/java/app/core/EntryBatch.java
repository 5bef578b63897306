package app.core;

import java.util.List;

/** A result of a load of entries: the entries, or the error the load failed with. */
public final class EntryBatch extends SlotResult {
    public EntryBatch(List entries, Exception error) {
        super(error == null ? 0 : 1, entries, error);
    }
}
