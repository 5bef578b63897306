package app.core;

/** The scope a task runs in; cleared when its owner goes away. */
public interface TaskContext {
}
