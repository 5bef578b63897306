/*
 * Defines a message type with a single shared default instance, registered with AbstractMessage
 * when the class loads. Its dispatch method answers numbered requests with a marker byte, the
 * message's field description, a new empty message, a builder or the default instance.
 */
package app.core;

public final class ConfigMessage6 extends AbstractMessage {
    private static final ConfigMessage6 defaultInstance;
    private int bitField;
    private int value;

    @Override
    public final Object dispatch(int i) {
        // The request number is shifted down by one before matching. Request 2 and any unlisted
        // number reach the default branch, where throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ValueVerifier.verifier});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }

    static {
        // Registration happens once, in class initialization, before any dispatch call can return
        // defaultInstance.
        ConfigMessage6 instance = new ConfigMessage6();
        defaultInstance = instance;
        AbstractMessage.registerDefaultInstance(ConfigMessage6.class, instance);
    }
}
