/*
 * Lite protobuf message holding a repeated list of Keyset.Key entries. A single default instance
 * is registered when the class loads. The v dispatch method returns a new instance, a builder, the
 * default instance or a lazily created shared parser, depending on the operation requested.
 */
package app.core;

import com.google.crypto.tink.proto.Keyset;

public final class KeysetProto extends GeneratedMessageLite {

    private static volatile MessageParser parser;
    public static final int ENTRY_FIELD_NUMBER = 1;
    /**
     * addEntry copies the list whenever it is not marked mutable, so the shared EMPTY list is
     * never written to.
     */
    private ProtoList entries = ArrayProtoList.EMPTY;
    private static final KeysetProto DEFAULT_INSTANCE = new KeysetProto();

    static {
        GeneratedMessageLite.registerDefaultInstance(KeysetProto.class, DEFAULT_INSTANCE);
    }

    public static GeneratedMessageBuilder newBuilder() {
        return (GeneratedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addEntry(Keyset.Key entry) {
        ProtoList prot = this.entries;
        boolean b = ((ArrayProtoList) prot).mutable;
        if (!b) {
            int size = prot.size();
            // The copy's capacity is double the current size: 3 entries give capacity 6, and the
            // empty list gives 0.
            this.entries = prot.mutableCopyWithCapacity(size + size);
        }
        this.entries.add(entry);
    }

    @Override
    public final Object v(int i, GeneratedMessageLite generatedMessageLite) {
        // The raw int is mapped to an ordinal first; ordinal 1 and any unknown ordinal fall to the
        // default branch, where throw null raises NullPointerException.
        int mapped = DefaultValues.toMethodOrdinal(i);

        switch (mapped) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo2(KeysetProto.DEFAULT_INSTANCE, "", new Object[]{"", Keyset.Key.class});
            case 3:
                return new KeysetProto();
            case 4:
                return new GeneratedMessageBuilder(KeysetProto.DEFAULT_INSTANCE);
            case 5:
                return KeysetProto.DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = KeysetProto.parser;
                // Double-checked locking: the volatile field is read once without a lock and read
                // again under the class lock, so only one LazyParser is created and published.
                if (parser == null) {
                    synchronized (KeysetProto.class) {
                        parser = KeysetProto.parser;
                        if (parser == null) {
                            parser = new LazyParser(KeysetProto.DEFAULT_INSTANCE);
                            KeysetProto.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
