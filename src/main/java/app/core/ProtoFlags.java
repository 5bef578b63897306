/*
 * Protobuf-lite style message with two boolean flags and a presence bit field, registering its
 * default instance when the class loads.
 */
package app.core;

public final class ProtoFlags extends GeneratedMessageLite {

    private static final ProtoFlags defaultInstance;
    private int bitField0;
    private boolean enabled;
    private boolean locked;

    static {
        ProtoFlags flags = new ProtoFlags();
        defaultInstance = flags;
        GeneratedMessageLite.registerDefault(ProtoFlags.class, flags);
    }

    @Override
    public final Object dispatch(int op) {
        // The switch works on op minus one, so op 1 returns the byte 1 and op 6 the default
        // instance; unlisted values throw NullPointerException through throw null.
        int method = op - 1;
        switch (method) {
            case 0:
                return (byte) 1;
            case 2:
                return new GeneratedMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoFlags();
            case 4:
                return new GeneratedMessageBuilder(ProtoFlags.defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
