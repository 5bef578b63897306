package app.core;

import java.util.ArrayDeque;

/**
 * Items waiting to be handled one at a time; state 1 while one is being handled.
 */
public abstract class MessageQueue {
    public final ArrayDeque items = new ArrayDeque();
    public Object pending;
    public int state;

    public abstract void processNext();
}
