package app.core;

public final class ContextAdapter extends ContainerAdapter {
    /**
     * Adds nothing beyond handing the message to ContainerAdapter.
     */
    public ContextAdapter(final ProtoMessage message) {
        super(message);
    }
}
