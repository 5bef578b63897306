/*
 * Lite protocol message whose default instance is registered at class load. dynamicMethod answers
 * the runtime's requests by number.
 */
package app.core;

public final class SettingsMessage3 extends AbstractMessage {
    private static final SettingsMessage3 DEFAULT_INSTANCE = new SettingsMessage3();
    private DefaultMessage options;
    private int presenceBits;
    private Settings settings;

    static {
        AbstractMessage.registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
    }

    @Override // app.core.AbstractMessage
    public final Object dynamicMethod(int method) {
        // Dispatches on method - 1. Method 1 gives byte 1, 3 the message info, 4 a new instance, 5
        // a DefaultInstanceHolder and 6 the default. Method 2, or any value outside 1 to 6, throws
        // NullPointerException.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new SettingsMessage3();
                }
                if (i != 4) {
                    if (i != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new DefaultInstanceHolder(DEFAULT_INSTANCE);
            }
            Object[] objects = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
