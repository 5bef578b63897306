/*
 * A protobuf-lite style message with a count, a header, a repeated item list and two byte-string
 * lists. It is built through ItemListMessageBuilder and driven by dynamicMethod operation codes.
 * It caches an initialization result in memoizedInit, which case 1 sets and case 0 returns.
 */
package app.core;

public final class ItemListMessage extends GeneratedMessageLite {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitFlags_;
    private int count_;
    private HeaderMessage header_;
    private byte memoizedInit;
    /**
     * Starts as the shared empty list. addItem swaps in a mutable copy before the first write.
     */
    private ProtoList items_ = EmptyProtoList.EMPTY;
    private ByteStrings primaryList_;
    private ByteStrings secondaryList_;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedMessageLite.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public ItemListMessage() {
        // Both lists start as the same shared empty ByteStrings instance.
        ByteStrings byteStrings = ByteStrings.EMPTY;
        this.primaryList_ = byteStrings;
        this.secondaryList_ = byteStrings;
        // 2 is a value that case 1 never stores, so it marks the result as not yet recorded.
        this.memoizedInit = (byte) 2;
    }

    public static ItemListMessageBuilder newBuilder() {
        return (ItemListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Copy-on-write: if the current list isn't mutable, it is replaced with a copy whose capacity
     * is twice its size (3 items give room for 6), and the item is then appended to the new list.
     */
    public final void addItem(ItemProto itemProto) {
        ProtoList protoList = this.items_;
        if (!((MutableProtoList) protoList).isMutable) {
            int size = protoList.size();
            this.items_ = protoList.withCapacity(size + size);
        }
        this.items_.add(itemProto);
    }

    @Override // app.core.GeneratedMessageLite
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        switch (DefaultValues.ordinal(i)) {
            case 0:
                return Byte.valueOf(this.memoizedInit);
            case 1:
                // A non-null argument records 1 and a null argument records 0.
                this.memoizedInit = generatedMessageLite == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objArr = {"", "", "", ItemProto.class, "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field, so only one parser instance is
                // ever published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Ordinals with no case throw NullPointerException via throw null.
            default:
                throw null;
        }
    }
}
