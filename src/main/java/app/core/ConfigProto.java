/*
 * A lite protobuf message holding a count and an optional settings submessage, with the presence
 * of settings recorded in bit 0 of bitField0. dynamicMethod answers the protobuf runtime's
 * requests for message info, new instances, builders, the default instance and a shared parser.
 * The static block registers DEFAULT_INSTANCE, and both parseFrom and newBuilder depend on it.
 */
package app.core;

public final class ConfigProto extends GeneratedMessageLite {
    private static volatile Parser PARSER;
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    private int count;
    private int bitField0;
    private ConfigSettings settings;

    public ConfigProto() {

    }

    public final ConfigSettings getSettings() {
        ConfigSettings s = this.settings;
        // When settings were never set, this returns the shared default instance instead of null.
        return s == null ? ConfigSettings.getDefaultInstance() : s;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite instance) {
        switch (ProtoMethods.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[] {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ConfigProto();
            case 4:
                ConfigProtoBuilder res = new ConfigProtoBuilder(DEFAULT_INSTANCE);
                return res;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field ensures that threads racing
                // here share a single parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                break;
        }
        // Any ordinal not handled above throws a NullPointerException.
        throw null;
    }

    public final int getCount() {
        return count;
    }

    public static ConfigProto parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) {
        return (ConfigProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigProtoBuilder newBuilder() {
        return (ConfigProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final void setSettings(ConfigSettings value) {
        this.settings = value;
        // Setting settings also marks its presence bit, while setCount marks no bit.
        bitField0 |= 1;
    }

    static {
        // The default instance is registered when the class loads, before any parse or builder
        // call can use it.
        GeneratedMessageLite.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }
}
