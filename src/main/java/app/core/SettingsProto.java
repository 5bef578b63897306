/*
 * Protobuf-lite message with three long fields, each defaulting to -1, and a presence bit field. A
 * single default instance is created and registered when the class loads. dynamicMethod maps the
 * requested operation to an ordinal and returns the matching object.
 */
package app.core;

public final class SettingsProto extends GeneratedMessageLite {
    private static final SettingsProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0_;
    private long firstTimestamp_ = -1;
    private long lastTimestamp_ = -1;
    private long lastUpdated_ = -1;

    static {
        SettingsProto SettingsProto2 = new SettingsProto();
        DEFAULT_INSTANCE = SettingsProto2;
        GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, SettingsProto2);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite arg2) {
        // Ordinal 0 returns 1, 2 returns message info, 3 a new message, 4 a builder, 5 the default
        // instance and 6 the parser.
        int ordinal = DefaultValues.ordinalOf(methodToInvoke);
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new SettingsProto();
            }
            if (ordinal == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                // Ordinal 1 or any unknown ordinal throws NullPointerException.
                throw null;
            }
            // Double-checked locking on the volatile field creates the parser once across threads.
            MessageParser<SettingsProto> parser = PARSER;
            if (parser == null) {
                synchronized (SettingsProto.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new LazyParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        Object[] objects = {"", "", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
    }
}
