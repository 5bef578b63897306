/*
 * Lite protocol-buffer message holding a repeated list of ProtoItem plus a bit field. New
 * instances start with a shared empty list. addItem replaces a non-mutable list with a larger copy
 * before appending. dynamicMethod serves the prototype, builders, metadata and a parser that is
 * created lazily and then reused.
 */
package app.core;

public final class ProtoListMessage extends GeneratedMessageLite {
    private int bitField;
    private static final ProtoListMessage defaultInstance;
    private static volatile MessageParser PARSER;
    private ProtoList items;

    static {
        ProtoListMessage message = new ProtoListMessage();
        defaultInstance = message;
        registerDefaultInstance(ProtoListMessage.class, message);
    }

    public ProtoListMessage() {
        // Starting on the shared empty list avoids an allocation for messages that never get
        // items, but addItem must swap in a copy before the first add.
        this.items = EmptyProtoList.EMPTY;
    }

    public static ProtoListMessageBuilder newBuilder() {

        return (ProtoListMessageBuilder)defaultInstance.createBuilder();
    }

    public final void setBitField(final int bitField) {

        this.bitField = bitField;
    }

    public final void addItem(final ProtoItem item) {

        ProtoList list = this.items;
        Object current = list;

        // The cast requires the current list to be a MutableProtoList. When its mutable flag is
        // off, the list is replaced rather than written to.
        MutableProtoList mutable = (MutableProtoList) list;
        if(!mutable.mutable) {

            int size = ((ProtoList)current).size();
            // The copy's capacity is double the current size, so 5 items give room for 10; for the
            // empty list this is 0.
            current = ((ProtoList)current).copyWithCapacity(size + size);
            this.items = (ProtoList) current;
        }

        this.items.add(item);
    }

    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageLite msgLite) {

        // Kind 1 has no case here, so it goes to the default branch and throws along with any
        // unknown kind.
        switch (DefaultValues.methodKind(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] _data = { "", "", ProtoItem.class };
                return new RawMessageInfo2(defaultInstance, "", _data);
            case 3:
                return new ProtoListMessage();
            case 4:
                return new ProtoListMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser parser2 = PARSER;
                // Double-checked locking on the volatile field ensures that only one LazyParser is
                // created when several threads ask at once.
                if (parser2 == null) {

                    synchronized (ProtoListMessage.class) {

                        MessageParser p2 = PARSER;
                        if (p2 == null) {

                            p2 = new LazyParser(defaultInstance);
                            PARSER = p2;
                        }

                        parser2 = p2;
                    }
                }

                return parser2;
            default:
                throw null;
        }
    }
}
