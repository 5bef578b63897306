/*
 * Holds an optional DeviceInfo and a single payload slot that carries one of several payload
 * types, tagged by payloadCase. The static setters write fields directly on a given instance.
 * Setting deviceInfo also sets bit 1 in presenceBits, and setting any payload replaces the
 * previous payload and its case number. dispatch answers GeneratedMessageLite's numbered requests
 * for metadata, new instances, builders and the shared default instance.
 */
package app.core;

public final class ConfigMessage2 extends GeneratedMessageLite {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int presenceBits;
    private DeviceInfo deviceInfo;
    private ExtraInfo extraInfo;
    private int payloadCase;
    private Object payload;

    public static void setDeviceInfo(ConfigMessage2 configMessage, DeviceInfo deviceInfo) {
        // getClass throws NullPointerException for a null deviceInfo before anything is stored.
        deviceInfo.getClass();
        configMessage.deviceInfo = deviceInfo;
        configMessage.presenceBits |= 1;
    }

    /**
     * All payload cases share one slot. For example, calling this after setThirdCasePayload drops
     * the third-case value and changes payloadCase from 3 to 2.
     */
    public static void setSecondCasePayload(ConfigMessage2 configMessage, SecondCasePayload value) {
        configMessage.payload = value;
        configMessage.payloadCase = 2;
    }

    public static void setThirdCasePayload(ConfigMessage2 configMessage, ThirdCasePayload value) {
        configMessage.payload = value;
        configMessage.payloadCase = 3;
    }

    public static void setFourthCasePayload(ConfigMessage2 configMessage, FourthCasePayload value) {
        configMessage.payload = value;
        configMessage.payloadCase = 4;
    }

    public static void setSeventhCasePayload(ConfigMessage2 configMessage, SeventhCasePayload value) {
        // A null value fails here with NullPointerException, so payload and payloadCase stay
        // unchanged.
        value.getClass();
        configMessage.payload = value;
        configMessage.payloadCase = 7;
    }

    public static void setEighthCasePayload(ConfigMessage2 configMessage, EighthCasePayload value) {
        configMessage.payload = value;
        configMessage.payloadCase = 8;
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int i) {
        // The argument is shifted down by one. So dispatch(1) yields byte 1, dispatch(3) the
        // message info, dispatch(4) a new empty message, dispatch(5) a builder and dispatch(6) the
        // default instance. dispatch(2) and any other value reach throw null, which throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SecondCasePayload.class, ThirdCasePayload.class, FourthCasePayload.class, FifthCasePayload.class, "", SeventhCasePayload.class, EighthCasePayload.class});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Created once when the class loads and registered, so newBuilder and dispatch hand out
        // this same default instance.
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }
}
