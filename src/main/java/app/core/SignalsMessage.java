/*
 * Message holding app, version, SDK, device and timing fields plus a list of signal strings.
 * Static setters write a field and set its presence bit: appInfo 1, version 2, sdkInfo 4,
 * deviceInfo 8, timing 16. A registered default instance backs the builder and the dispatch table.
 */
package app.core;

public final class SignalsMessage extends AbstractMessage {
    private static final SignalsMessage defaultInstance = new SignalsMessage();
    private ProtoConfig appInfo;
    private int bitField;
    private DeviceInfoProto deviceInfo;
    private PlanetDataProto sdkInfo;
    private ProtoMessage9 timing;
    private String version = "";
    private ProtoList2 signals = ProtoDefaults.emptyList;

    static {
        // Registration happens when the class loads, before any builder is created from the
        // default instance.
        AbstractMessage.registerDefaultInstance(SignalsMessage.class, defaultInstance);
    }

    public static void setSdkInfo(SignalsMessage signalsMessage, PlanetDataProto planetDataProto) {
        signalsMessage.sdkInfo = planetDataProto;
        signalsMessage.bitField |= 4;
    }

    public static void setAppInfo(SignalsMessage signalsMessage, ProtoConfig protoConfig) {
        signalsMessage.appInfo = protoConfig;
        signalsMessage.bitField |= 1;
    }

    public static SignalsBuilder newBuilder() {
        return (SignalsBuilder) defaultInstance.createBuilder();
    }

    public static void addSignal(SignalsMessage signalsMessage, String str) {
        // Throws NullPointerException on a null string before the list is touched.
        str.getClass();
        ProtoList2 protoList2 = signalsMessage.signals;
        // A shared or frozen list is replaced by a modifiable copy with twice its size as
        // capacity, for example 3 entries give room for 6, so the default empty list is never
        // written.
        if (!((ImmutableList2) protoList2).modifiable) {
            int size = protoList2.size();
            signalsMessage.signals = protoList2.copyWithCapacity(size + size);
        }
        signalsMessage.signals.add(str);
    }

    public static void setVersion(SignalsMessage signalsMessage, String str) {
        signalsMessage.bitField |= 2;
        signalsMessage.version = str;
    }

    public static void setTiming(SignalsMessage signalsMessage, ProtoMessage9 protoMessage9) {
        signalsMessage.timing = protoMessage9;
        signalsMessage.bitField |= 16;
    }

    public static void setDeviceInfo(SignalsMessage signalsMessage, DeviceInfoProto deviceInfoProto) {
        signalsMessage.deviceInfo = deviceInfoProto;
        signalsMessage.bitField |= 8;
    }

    @Override // app.core.AbstractMessage
    public final Object dispatch(int i) {
        // Values 1, 3, 4, 5 and 6 return a marker byte, message info, a new instance, a builder
        // and the default instance; any other value throws NullPointerException through throw
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new SignalsMessage();
            case 4:
                return new SignalsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
