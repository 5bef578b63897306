/*
 * Lite message class with two int fields, zza and zzb, and one shared DEFAULT_INSTANCE that the
 * static block passes to t. The base class calls v with an index. Depending on that index, v
 * returns an initialization byte, the schema info, a new message, a builder, the default instance,
 * or a parser that is created only once. parseFrom and newBuilder both start from
 * DEFAULT_INSTANCE.
 */
package app.core;

public final class ProtoRecord2 extends GeneratedMessageLite {
    private static volatile MessageParser PARSER;
    private static final ProtoRecord2 DEFAULT_INSTANCE = new ProtoRecord2();

    // message fields are looked up by name through the schema info
    private int zza;
    private int zzb;

    public static ProtoRecord2 parseFrom(ByteStrings byteBuffer, ExtensionRegistry registry) {
        return (ProtoRecord2) GeneratedMessageLite.m(DEFAULT_INSTANCE, byteBuffer, registry);
    }

    public static ProtoRecord2Builder newBuilder() {
        return (ProtoRecord2Builder) DEFAULT_INSTANCE.q();
    }

    public final int getCount() {
        return zzb;
    }

    public final void setCode(int value) {
        zza = value;
    }

    @Override
    public final Object v(int i, GeneratedMessageLite generatedMessageLite) {
        // The raw index is first mapped through DefaultValues.methodIndex; a result of 1 or 7, or
        // any other value not listed, falls to the default branch.
        switch (DefaultValues.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object newMessageInfo = new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
                return newMessageInfo;
            case 3:
                ProtoRecord2 message = new ProtoRecord2();
                return message;
            case 4:
                ProtoRecord2Builder builder = new ProtoRecord2Builder(DEFAULT_INSTANCE);
                return builder;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Class<ProtoRecord2> cls2 = ProtoRecord2.class;
                // Double-checked creation: PARSER is volatile, so a thread that sees it non-null
                // sees a fully built parser. The recheck under the class lock stores only one
                // LazyParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (cls2) {
                        parser = PARSER;
                        if (parser == null) {
                            LazyParser newParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getCode() {
        return zza;
    }

    static {
        t(ProtoRecord2.class, DEFAULT_INSTANCE);
    }
}
