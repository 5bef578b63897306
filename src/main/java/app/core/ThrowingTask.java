package app.core;

/** Work run on the caller's thread. */
public interface ThrowingTask {
    void run();
}
