package app.core;

import java.util.Collections;
import java.util.List;

/** The results of a batch of tasks. */
public final class TaskResults {
    public static final TaskResults EMPTY = new TaskResults(Collections.emptyList());

    public final List results;

    public TaskResults(List results) {
        this.results = results;
    }
}
