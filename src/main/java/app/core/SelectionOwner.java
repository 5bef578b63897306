package app.core;

import java.util.List;

/**
 * Keeps the selection listeners of each of its lists.
 */
public interface SelectionOwner {
    List listenersFor(int position);
}
