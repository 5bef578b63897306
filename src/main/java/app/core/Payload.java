package app.core;

/**
 * The outcome of a request that completes later: the result it was given, or the exception it
 * failed with.
 */
public class Payload {
    private boolean complete;
    private Object result;
    private Exception exception;

    public final synchronized boolean isComplete() {
        return this.complete;
    }

    public final synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public final synchronized void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public final synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }
}
