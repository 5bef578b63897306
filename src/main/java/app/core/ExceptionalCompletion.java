package app.core;

/** The state of a coroutine that ended with an exception; handled tells whether it was dealt with. */
public class ExceptionalCompletion {
    public final Throwable cause;
    public boolean handled;

    public ExceptionalCompletion(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.cause + "]";
    }
}
