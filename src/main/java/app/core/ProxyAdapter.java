package app.core;

/**
 * Adds no behaviour of its own; MessageProxy does all the work.
 */
public final class ProxyAdapter extends MessageProxy {
    public ProxyAdapter(AbstractMessage abstractMessage) {
        super(abstractMessage);
    }
}
