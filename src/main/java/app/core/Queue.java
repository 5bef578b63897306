package app.core;

/** Where a continuation registers listeners that are told when it is cancelled. */
public interface Queue {
    void register(Object listener, Object target);
}
