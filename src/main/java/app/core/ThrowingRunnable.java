/*
 * Declares a task whose run method may throw SignalException.
 */
package app.core;

public interface ThrowingRunnable {

    void run() throws SignalException;

}
