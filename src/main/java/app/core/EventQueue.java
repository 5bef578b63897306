package app.core;

/** Runs a piece of event-store work inside its critical section and returns its result. */
public interface EventQueue extends DispatchQueue {
    Object execute(Object work);
}
