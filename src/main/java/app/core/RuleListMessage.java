/*
 * A protobuf-lite style message holding one repeated list of RuleProto entries. The runtime
 * reaches it through dynamicMethod operation codes that return schema info, a new instance, a
 * builder, the default instance or a lazily built parser. The default instance is registered once,
 * at class load.
 */
package app.core;

public final class RuleListMessage extends GeneratedMessageLite {
    private static final RuleListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared empty list rather than null, so a fresh message reads as having no
     * rules.
     */
    private ProtoList rules_ = EmptyProtoList.EMPTY;

    static {
        RuleListMessage ruleListMessage = new RuleListMessage();
        DEFAULT_INSTANCE = ruleListMessage;
        GeneratedMessageLite.registerDefaultInstance(RuleListMessage.class, ruleListMessage);
    }

    @Override // app.core.GeneratedMessageLite
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // Ordinal 0 always reports initialized. Ordinal 1, and any other code without a case,
        // throws NullPointerException.
        switch (DefaultValues.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", RuleProto.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RuleListMessage();
            case 4:
                return new RuleListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent callers share one
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (RuleListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
