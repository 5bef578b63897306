/*
 * Message type with no fields. A single default instance is created and registered when the class
 * loads, and newMessage returns it, a fresh instance, a holder around it, or schema info with a
 * null object list, chosen by one-based code. Other codes throw.
 */
package app.core;

public final class DefaultMessage extends AbstractMessage {
    private static final DefaultMessage DEFAULT_INSTANCE;

    static {
        DefaultMessage defaultInstance = new DefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        AbstractMessage.registerDefaultInstance(DefaultMessage.class, defaultInstance);
    }

    @Override
    public final Object newMessage(int methodToInvoke) {
        int i = methodToInvoke - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new DefaultMessage();
            case 4:
                return new DefaultInstanceHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
