/*
 * A ContainerAdapter that only passes its message type to the superclass constructor.
 */
package app.core;

public final class ClosableFlowWrapper extends ContainerAdapter {
    public ClosableFlowWrapper(MessageBase messageType) {
        super(messageType);
    }
}
