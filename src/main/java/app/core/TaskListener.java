package app.core;

/** Told when a scheduled task starts and ends. */
public interface TaskListener {
}
