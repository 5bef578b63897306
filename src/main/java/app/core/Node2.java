package app.core;

/** A thread waiting on a future: the waiter list of a {@link Target}, linked through {@code next}. */
public final class Node2 {
    /** Marks a waiter list that has been released; nothing waits any more. */
    public static final Node2 EMPTY = new Node2(false);

    public volatile Thread thread;
    public volatile Node2 next;

    Node2(boolean unused) {
    }

    public Node2() {
        this.thread = Thread.currentThread();
    }
}
