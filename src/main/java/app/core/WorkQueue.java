package app.core;

import java.util.LinkedList;

/**
 * Work waiting in order.
 */
public final class WorkQueue {
    public final LinkedList items = new LinkedList();
}
