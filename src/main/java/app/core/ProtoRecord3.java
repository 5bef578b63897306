/*
 * A record with name and value strings, a timestamp, a nested message and a bit field, served
 * through one default instance registered at class load. v maps a request code to an index and
 * returns the matching object, creating the parser once on first demand.
 */
package app.core;

public final class ProtoRecord3 extends GeneratedMessageLite {

    private static final ProtoRecord3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name;
    private String value;
    private long timestampMicros;
    private GeneratedMessageLite subMessage;

    static {
        ProtoRecord3 record = new ProtoRecord3();
        DEFAULT_INSTANCE = record;
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord3.class, record);
    }

    /**
     * Name and value start non-null, while subMessage starts null and the numeric fields start at
     * zero.
     */
    public ProtoRecord3() {
        this.name = "";
        this.value = "";
    }

    @Override
    public final Object v(int method, GeneratedMessageLite obj) {
        // Index 0 returns 1, 2 a RawMessageInfo2, 3 a new record, 4 a LiteContainer over the
        // default, 5 the default and 6 the parser. Other indexes throw NullPointerException.
        int i = DefaultValues.methodIndex(method);

        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            } else {
                                MessageParser parser = ProtoRecord3.PARSER;

                                // The volatile read skips locking once the parser exists, and the
                                // recheck under the class lock keeps concurrent first calls from
                                // making two.
                                if (parser == null) {
                                    synchronized (ProtoRecord3.class) {
                                        parser = ProtoRecord3.PARSER;
                                        if (parser == null) {
                                            parser = new LazyParser(ProtoRecord3.DEFAULT_INSTANCE);
                                            ProtoRecord3.PARSER = parser;
                                        }
                                    }
                                    return parser;
                                } else {
                                    return parser;
                                }
                            }
                        } else {
                            return ProtoRecord3.DEFAULT_INSTANCE;
                        }
                    } else {
                        return new LiteContainer(ProtoRecord3.DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoRecord3();
                }
            } else {
                Object[] list = new Object[]{"", "", "", "", ""};
                return new RawMessageInfo2(ProtoRecord3.DEFAULT_INSTANCE, "", list);
            }
        } else {
            return (byte) 1;
        }
    }
}
