/*
 * Final ContainerAdapter subclass that passes its message prototype to the parent.
 */
package app.core;

public final class ForwardingTarget extends ContainerAdapter {
    public ForwardingTarget(MessageBase proto) {
        super(proto);
    }
}
