/*
 * Adds nothing to ContainerAdapter; it only passes the span on.
 */
package app.core;

public final class WrappedSpan extends ContainerAdapter {
    public WrappedSpan(MessageBase span) {
        super(span);
    }
}
