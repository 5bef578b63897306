package app.core;

/** A job that takes completion handlers itself, running them at once when it is already done. */
public interface Parent2 {
    Handle attachChildHandle(boolean invokeImmediately, CompletionHandler handler);
}
