/*
 * A ContainerAdapter whose constructor only hands its message to the superclass.
 */
package app.core;

public final class FlowAdapter extends ContainerAdapter {
    public FlowAdapter(MessageBase message) {
        super(message);
    }
}
