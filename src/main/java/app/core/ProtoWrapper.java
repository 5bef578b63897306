/*
 * Hands a message's default instance to ContainerAdapter, adding no behaviour of its own.
 */
package app.core;

public final class ProtoWrapper extends ContainerAdapter {
    public ProtoWrapper(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
