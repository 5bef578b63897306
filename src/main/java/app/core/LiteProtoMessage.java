/*
 * Lite protocol-buffer message with only a bit field of its own. A single default instance is
 * registered at class load and serves as the prototype for parsing, builders and metadata.
 * dynamicMethod answers each runtime request by kind, and the parser is created lazily on the
 * first request and then reused.
 */
package app.core;

public final class LiteProtoMessage extends GeneratedMessageLite {
    private static final LiteProtoMessage defaultInstance;
    private static volatile MessageParser PARSER;
    private int bitField;

    static {
        LiteProtoMessage message = new LiteProtoMessage();
        defaultInstance = message;
        registerDefaultInstance(LiteProtoMessage.class, message);
    }

    public static LiteProtoMessage parseFrom(final ByteStrings byteString, final ExtensionRegistry extensionRegistry) {

        // Parsing uses the shared default instance as its prototype together with the given
        // extension registry.
        return (LiteProtoMessage)parsePartialFrom(defaultInstance, byteString, extensionRegistry);
    }
    public static LiteProtoMessage getDefaultInstance() {

        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageLite msgLite) {

        // Kind 0 returns 1, 2 the message info, 3 a new empty message, 4 a builder, 5 the default
        // instance and 6 the parser. Kind 1 and any other value reach throw null, which raises a
        // NullPointerException.
        switch (DefaultValues.methodKind(method)) {
            case 0:
                return (byte) 1;

            case 1:
            default:
                throw null;

            case 2:
                Object[] _data = { "" };
                return new RawMessageInfo2(defaultInstance, "", _data);

            case 3:
                return new LiteProtoMessage();

            case 4:
                return new MessageBuilder(defaultInstance);

            case 5:
                return defaultInstance;

            case 6:
                MessageParser parser = LiteProtoMessage.PARSER;
                // Double-checked locking: the volatile field is read again inside the class lock,
                // so concurrent first callers create only one LazyParser.
                if (parser == null) {

                    MessageParser p2;
                    synchronized (LiteProtoMessage.class) {

                        p2 = LiteProtoMessage.PARSER;
                        if (p2 == null) {

                            p2 = new LazyParser(defaultInstance);
                            PARSER = p2;
                        }
                    }

                    return p2;
                }

                return parser;
        }
    }

    public final int getBitField() {
        return bitField;
    }
}
