package app.core;

/** Work a DispatchRunnable runs. */
public interface RunTarget {
    void execute();
}
