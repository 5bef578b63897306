package app.core;

/** An action run from a menu entry; what it throws is shown to the user. */
public interface ActionRunnable {
    void run() throws Exception;
}
