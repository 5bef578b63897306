/*
 * Passes an error code and its cause exception unchanged to the LoadException3 constructor.
 */
package app.core;

public final class ExceptionWrapper extends LoadException3 {
    public ExceptionWrapper(int error, Exception exc) {
        super(error, exc);
    }
}
