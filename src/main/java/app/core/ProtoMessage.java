/*
 * Message class built around one default instance, registered with MessageBase at class load,
 * which backs parsing, builder creation and the shared parser. dynamicMethod answers the base
 * class's requests by ordinal, creating instances, builders or the parser as asked. The payload is
 * optional, with bit 0 of bitField0_ recording that it was set.
 */
package app.core;

public final class ProtoMessage extends MessageBase {
    private static volatile MessageParser PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    private Payload payload_;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        MessageBase.registerDefault(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessage parseFrom(ByteStrings byteStrings, ExtensionRegistry extensionRegistry) {
        return (ProtoMessage) MessageBase.parseMessage(DEFAULT_INSTANCE, byteStrings, extensionRegistry);
    }

    public static PayloadBuilder newBuilder() {
        return (PayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.parser();
    }

    /**
     * Never returns null: an unset payload reads as Payload.defaultInstance().
     */
    public final Payload getPayload() {
        Payload payload = this.payload_;
        return payload == null ? Payload.defaultInstance() : payload;
    }

    /**
     * Marks the payload present in bit 0 even when payload is null; getPayload then still returns
     * the default.
     */
    public final void setPayload(Payload payload) {
        this.payload_ = payload;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int i, MessageBase message) {
        // Ordinals 0 and 2 to 6 are handled; any other, 1 included, reaches throw null and raises
        // NullPointerException.
        int ordinal = DefaultValues.ordinalOf(i);
        if (ordinal != 0) {
            if (ordinal == 2) {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            if (ordinal == 3) {
                return new ProtoMessage();
            }
            if (ordinal == 4) {
                return new PayloadBuilder(DEFAULT_INSTANCE);
            }
            if (ordinal != 6) {
                if (ordinal == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            // Double-checked locking: PARSER is volatile, so a thread that sees it non-null sees a
            // fully built LazyParser, and the class lock lets only one be created.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (ProtoMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new LazyParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return (byte) 1;
    }

    public final int getCount() {
        return this.count_;
    }
}
