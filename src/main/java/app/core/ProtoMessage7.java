/*
 * A lite message type whose dynamicMethod answers requests by kind: it returns a byte flag, a
 * message-info object built around the shared default instance, a fresh instance, a wrapper, the
 * default instance itself, or a single lazily created parser. The default instance is created and
 * registered once during class initialisation, so it exists before any dynamicMethod call can read
 * it.
 */
package app.core;

public final class ProtoMessage7 extends GeneratedMessageLite {
    private int bitField;
    private String name_ = "";
    private boolean strict_;
    private boolean active_;
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage7 instance = new ProtoMessage7();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite message) {
        // The raw int is first mapped through DefaultValues.toKind; kinds 0, 2, 3, 4, 5 and 6 are
        // answered here, and any other kind goes to the default branch.
        int kind = DefaultValues.toKind(methodToInvoke);
        switch (kind) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo2(ProtoMessage7.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            case 3: {
                return new ProtoMessage7();
            }
            case 4: {
                return new ProtoWrapper(ProtoMessage7.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage7.DEFAULT_INSTANCE;
            }
            // Double-checked creation: PARSER is volatile, so a thread that sees it non-null also
            // sees a fully built parser, and the second read under the class lock stops two
            // threads from each storing their own.
            case 6: {
                MessageParser parser = ProtoMessage7.PARSER;
                if(parser == null) {
                    synchronized(ProtoMessage7.class) {
                        parser = ProtoMessage7.PARSER;
                        if(parser == null) {
                            parser = new LazyParser(ProtoMessage7.DEFAULT_INSTANCE);
                            ProtoMessage7.PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
