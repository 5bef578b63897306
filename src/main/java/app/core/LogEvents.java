package app.core;

import java.util.Collections;
import java.util.List;

/** The counts of dropped events, per log source, read from the event store. */
public final class LogEvents {
    public static final int DEFAULT_VALUE = 0;

    public final List entries;

    public LogEvents(List entries) {
        this.entries = entries == null ? Collections.emptyList() : entries;
    }
}
