/*
 * Lite protocol message for a thumbnail. Each static setter stores a field and sets that field's
 * bit in presenceBits: width 1, name 2, kind 4, label 8, height 16, offset 32. newBuilder and
 * dynamicMethod build on the registered DEFAULT_INSTANCE.
 */
package app.core;

public final class ThumbnailInfo extends GeneratedMessageLite {
    private static final ThumbnailInfo DEFAULT_INSTANCE = new ThumbnailInfo();
    private int height;
    private int offset;
    private int presenceBits;
    private int width;
    private int kind = 0;
    private String name = "";
    private String label = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ThumbnailInfo.class, DEFAULT_INSTANCE);
    }

    public static ProtoWrapper newBuilder() {
        return (ProtoWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setWidth(ThumbnailInfo message, int value) {
        message.presenceBits |= 1;
        message.width = value;
    }

    public static void setHeight(ThumbnailInfo message, int value) {
        message.presenceBits |= 16;
        message.height = value;
    }

    public static void setLabel(ThumbnailInfo message, String value) {
        message.presenceBits |= 8;
        message.label = value;
    }

    public static void setName(ThumbnailInfo message, String value) {
        // getClass() throws NullPointerException for a null name before any state changes.
        value.getClass();
        message.presenceBits |= 2;
        message.name = value;
    }

    public static void clearOffset(ThumbnailInfo message) {
        // Marks offset as present while setting it to 0.
        message.presenceBits |= 32;
        message.offset = 0;
    }

    public static void setKind(ThumbnailInfo message, int value) {
        // Stores the result of DefaultValues.ordinalOf, not the raw value.
        message.kind = DefaultValues.ordinalOf(value);
        message.presenceBits |= 4;
    }

    @Override // app.core.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        // Uses the same numbering as SettingsMessage3: 1 gives byte 1, 3 the message info, 4 a new
        // instance, 5 a ProtoWrapper builder and 6 the default. Any other value throws
        // NullPointerException.
        int i = method - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new ThumbnailInfo();
                }
                if (i != 4) {
                    if (i != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            Object[] objects = {"", "", "", "", ValueVerifier.verifier, "", "", ""};
            return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
