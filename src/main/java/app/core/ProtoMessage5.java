/*
 * A protobuf-lite style message with name and description strings, whose single dynamicMethod
 * answers the runtime by ordinal: initialized state, message info, a new instance, a builder, the
 * shared default instance or the parser. The default instance is built and registered once when
 * the class loads.
 */
package app.core;

public final class ProtoMessage5 extends GeneratedMessageLite {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name = "";
    private String description = "";

    static {
        // Registering in the static block makes the default instance known to the base class
        // before any lookup through it.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        switch (DefaultValues.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage5();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking; PARSER is volatile so
                // a thread that reads it as non-null also sees it fully built, and only one
                // LazyParser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser lockedParser;
                    synchronized (ProtoMessage5.class) {
                        lockedParser = PARSER;
                        if (lockedParser == null) {
                            lockedParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lockedParser;
                        }
                    }
                    return lockedParser;
                }
                return parser;
            default:
                throw null;
        }
    }
}
