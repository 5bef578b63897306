/*
 * Keeps one shared default instance, registered with GeneratedMessageLite at class load, and
 * answers requests through v. v maps a request code to an index that picks the returned object,
 * and it creates the parser once and reuses it after that.
 */
package app.core;

public final class DefaultProtoMessage extends GeneratedMessageLite {

    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private boolean initialized;

    static {
        DefaultProtoMessage pl = new DefaultProtoMessage();
        DEFAULT_INSTANCE = pl;
        GeneratedMessageLite.registerDefaultInstance(DefaultProtoMessage.class, pl);
    }

    @Override
    public final Object v(int method, GeneratedMessageLite obj) {
        // Index 0 returns 1, 2 a RawMessageInfo2, 3 a fresh instance, 4 a builder over the
        // default, 5 the default itself and 6 the parser. Any other index, including 1, throws
        // NullPointerException through throw null.
        int i = DefaultValues.methodIndex(method);

        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            } else {
                                MessageParser parser = DefaultProtoMessage.PARSER;

                                // Double-checked locking: the volatile field lets the unlocked
                                // read see a fully built parser, and the second read under the
                                // class lock stops two threads from each creating one.
                                if (parser == null) {
                                    synchronized (DefaultProtoMessage.class) {
                                        parser = DefaultProtoMessage.PARSER;
                                        if (parser == null) {
                                            parser = new LazyParser(DefaultProtoMessage.DEFAULT_INSTANCE);
                                            DefaultProtoMessage.PARSER = parser;
                                        }
                                    }
                                    return parser;
                                } else {
                                    return parser;
                                }
                            }
                        } else {
                            return DefaultProtoMessage.DEFAULT_INSTANCE;
                        }
                    } else {
                        return new GeneratedMessageBuilder(DefaultProtoMessage.DEFAULT_INSTANCE);
                    }
                } else {
                    return new DefaultProtoMessage();
                }
            } else {
                Object[] list = new Object[]{""};
                return new RawMessageInfo2(DefaultProtoMessage.DEFAULT_INSTANCE, "", list);
            }
        } else {
            return (byte) 1;
        }
    }
}
