/*
 * Wraps a Throwable as the failed outcome of a Result; toString reads the cause's message, so it
 * needs a non-null cause.
 */
package app.core;

public final class Failure extends Result {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FAILURE (");
        Throwable t = this.cause;
        sb.append(t.getMessage());
        sb.append(")");
        return sb.toString();
    }
}
