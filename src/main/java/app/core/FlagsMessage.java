/*
 * A protobuf-lite style message holding three booleans and a bit field. The runtime reaches it
 * through dynamicMethod, passing an operation code and getting back the default instance, a new
 * instance, a builder, schema info or the shared parser. The default instance is created and
 * registered once, when the class loads.
 */
package app.core;

public final class FlagsMessage extends GeneratedMessageLite {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitFlags_;
    private boolean enabledA_;
    private boolean enabledB_;
    private boolean enabledC_;

    static {
        FlagsMessage flagsMessage = new FlagsMessage();
        DEFAULT_INSTANCE = flagsMessage;
        GeneratedMessageLite.registerDefaultInstance(FlagsMessage.class, flagsMessage);
    }

    @Override // app.core.GeneratedMessageLite
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // Ordinal 0 reports the message as always initialized. Ordinals without a case, including
        // 1, reach throw null, which raises NullPointerException.
        switch (DefaultValues.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new FlagsMessage();
            case 4:
                return new ContainerAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating a
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (FlagsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
