package app.core;

import kotlin.coroutines.Continuation;

/** The suspended caller of AsyncRunner.runAsync; c is where it takes cancellation listeners, or null. */
public abstract class xk implements Continuation {
    public Queue c;
}
