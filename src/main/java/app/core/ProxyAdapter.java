package app.core;

/**
 * Adds no behaviour of its own; MessageBuilder does all the work.
 */
public final class ProxyAdapter extends MessageBuilder {
    public ProxyAdapter(AbstractMessage abstractMessage) {
        super(abstractMessage);
    }
}
