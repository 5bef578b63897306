/*
 * A lite message with a Settings value, a byte payload, a version number and a presence bit field.
 * It is built around one shared EMPTY instance, which the static block creates and registers.
 * parseFrom, newBuilder and getParser all start from EMPTY. The dispatch method v answers each
 * method ordinal with a fixed byte, a message-info object, a new message, a builder, EMPTY itself
 * or a lazily created parser.
 */
package app.core;

public final class ConfigMessage5 extends GeneratedMessageLite {

    private static final ConfigMessage5 EMPTY;

    /**
     * Stays null until case 6 of v first runs. It is volatile so that a parser stored by one
     * thread is seen fully built by the others.
     */
    private static volatile MessageParser PARSER;

    static {
        ConfigMessage5 instance = new ConfigMessage5();
        EMPTY = instance;
        GeneratedMessageLite.t( ConfigMessage5.class, instance );
    }

    /**
     * May stay null; getSettings then returns the Settings default instance instead of null.
     */
    private Settings settings;
    private ByteStrings payload = ByteStrings.EMPTY;
    private int version;
    /**
     * Presence bits. setSettings sets bit 0 (value 1).
     */
    private int bits;

    public static ConfigMessage5 parseFrom(ByteStrings data,
                                              ExtensionRegistry extensionRegistry) {
        return (ConfigMessage5) GeneratedMessageLite.m(
                EMPTY, data, extensionRegistry);
    }

    public static ConfigMessage5Builder newBuilder() {
        return (ConfigMessage5Builder) EMPTY.q();
    }

    public static MessageParser getParser() {
        return EMPTY.o();
    }

    @Override
    public final Object v(int method, GeneratedMessageLite message) {
        // The cases below switch on the ordinal that DefaultValues.ordinalOf derives from method,
        // not on the raw argument.
        int z7 = DefaultValues.ordinalOf( method );
        switch (z7) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessageInfo2(
                        ConfigMessage5.EMPTY,
                        "", objects);
            }
            case 3: {
                return new ConfigMessage5();
            }
            case 4: {
                return new ConfigMessage5Builder( EMPTY );
            }
            case 5: {
                return EMPTY;
            }
            case 6: {
                // Double-checked creation: read the volatile field once, then read it again under
                // the class lock. Racing threads therefore store at most one LazyParser, and every
                // caller returns the stored one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage5.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new LazyParser(EMPTY);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    public final int getVersion() {
            return version;
    }

    public final ByteStrings getPayload() {
            return payload;
        }

    public final Settings getSettings() {
        // Reads the field once, so the null test and the returned value refer to the same object.
        Settings settings = this.settings;
        if (settings == null) {
            settings = Settings.getDefaultInstance();
        }
        return settings;
    }

    public final void setPayload(ByteStrings value) {
        payload = value;
    }

    public final void setSettings(Settings value) {
        Settings builderValue = value;
        settings = builderValue;
        // Bit 0 is set even when value is null, while getSettings still falls back to the default
        // instance.
        bits |= 1;
    }
}
