/*
 * Pairs one Runnable with its Executor and links nodes into a singly linked list through next. The
 * shared EMPTY node has both fields null.
 */
package app.core;

import java.util.concurrent.Executor;

public final class CallbackNode {
    public static final CallbackNode EMPTY = new CallbackNode();
    public final Runnable callback;
    public final Executor executor;
    public CallbackNode next;

    public CallbackNode() {
        this.callback = null;
        this.executor = null;
    }

    public CallbackNode(Runnable runnable, Executor executor) {
        this.callback = runnable;
        this.executor = executor;
    }
}
