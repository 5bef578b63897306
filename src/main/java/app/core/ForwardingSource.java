/*
 * Final ContainerAdapter subclass that only passes its message prototype upward.
 */
package app.core;

public final class ForwardingSource extends ContainerAdapter {
    public ForwardingSource(MessageBase proto) {
        super(proto);
    }
}
