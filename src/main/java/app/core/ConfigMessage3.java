/*
 * Message type with one shared default instance, created and registered when the class loads.
 * newMessage dispatches on a one-based code and returns an initialized flag, schema info, a new
 * instance, a holder, or the default instance.
 */
package app.core;

public final class ConfigMessage3 extends AbstractMessage {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int version_;
    private int flags_;
    private PrimaryConfig fieldsA_;
    private SecondaryConfig fieldsB_;

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        AbstractMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }

    @Override
    public final Object newMessage(int methodToInvoke) {
        // Codes are one-based: methodToInvoke 1 becomes case 0 and returns byte 1. A code of 2, or
        // any code outside 1 to 6, reaches throw null, which raises a NullPointerException.
        int i = methodToInvoke - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", CalendarItemStyle.STYLE_TEN, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new MessageHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
