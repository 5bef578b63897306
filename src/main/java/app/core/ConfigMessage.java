/*
 * Defines a message with an int, an enum value, a text value and five nested payload fields. The
 * static block hands one shared default instance to GeneratedMessageLite.t when the class loads,
 * and newBuilder starts from that instance. The static setters write a payload straight onto the
 * message passed in, and setValue replaces the text. The v method turns its number into an ordinal
 * and returns message info, a new instance, a builder, the default instance, or a parser that is
 * made once and then shared.
 */
package app.core;

public final class ConfigMessage extends GeneratedMessageLite {

    /**
     * Volatile, so a thread that reads a non-null parser in case 6 sees one that is fully built.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int presenceBits;
    private int intValue;
    private int enumValue;
    private String textValue = "";
    private ExtraPayload extraPayload;
    private StatusPayload statusPayload;
    private ReportPayload reportPayload;
    private MetricsEnvelope envelope;
    private UsagePayload usagePayload;

    static {
        GeneratedMessageLite.t(ConfigMessage.class, ConfigMessage.DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setExtraPayload(ConfigMessage message, ExtraPayload payload) {
        message.extraPayload = payload;
    }

    public static void setStatusPayload(ConfigMessage message, StatusPayload payload) {
        message.statusPayload = payload;
    }

    public static void setReportPayload(ConfigMessage message, ReportPayload payload) {
        message.reportPayload = payload;
    }

    public static void setEnvelope(ConfigMessage message, MetricsEnvelope envelope) {
        message.envelope = envelope;
    }

    public static void setUsagePayload(ConfigMessage message, UsagePayload payload) {
        message.usagePayload = payload;
    }

    public final void setValue(String value) {
        this.textValue = value;
    }

    @Override
    public final Object v(int method, final GeneratedMessageLite argument) {
        // Every case below switches on this ordinal, not on the raw number passed in.
        method = DefaultValues.toOrdinal(method);
        switch (method) {
            default: {
                // Ordinal 1 and any other unlisted ordinal end up here, and throw null raises a
                // NullPointerException.
                throw null;
            }
            case 0: {
                byte b = 1;
                return b;
            }
            case 2: {
                return new RawMessageInfo2(ConfigMessage.DEFAULT_INSTANCE,
                        "",
                        new Object[] { "", "", "", ConfigKind.VERIFIER, "" });
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the unlocked read skips the lock once the parser exists.
                // The second read under the class lock stops two racing threads from each making a
                // LazyParser.
                MessageParser parser = ConfigMessage.PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.PARSER;
                        if (parser == null) {
                            final MessageParser parser2 = new LazyParser(ConfigMessage.DEFAULT_INSTANCE);
                            ConfigMessage.PARSER = parser2;
                            parser = parser2;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
