/*
 * Lite protocol buffer message registered as its own default instance when the class loads;
 * dispatch answers the runtime's requests by method code.
 */
package app.core;

public final class SettingsMessage4 extends GeneratedMessageLite {
    private static final SettingsMessage4 DEFAULT_INSTANCE = new SettingsMessage4();
    private int flags;
    private boolean mutable;
    private boolean initialized;

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(final int method) {
        // method codes are one-based
        switch (method - 1) {
            // After the shift, code 1 returns the byte 1, 3 the message info, 4 a new instance, 5
            // a builder and 6 the default instance; any other code, 2 included, reaches throw
            // null, which raises a NullPointerException.
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] objects = {"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new SettingsMessage4();
            case 4:
                return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

}
