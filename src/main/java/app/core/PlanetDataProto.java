/*
 * A protobuf-lite message with a single string field, name; dynamicMethod answers the runtime's
 * per-type requests, and the static block registers the shared default instance for the class.
 */
package app.core;

public final class PlanetDataProto extends GeneratedMessageLite
{
    private static final PlanetDataProto DEFAULT_INSTANCE = new PlanetDataProto();
    private int bitField;
    private String name;
    
    public PlanetDataProto() {
        this.name = "";
    }
    
    public static GeneratedMessageBuilder newBuilder() {
        return (GeneratedMessageBuilder)PlanetDataProto.DEFAULT_INSTANCE.createBuilder();
    }

    public static void resetName(final PlanetDataProto message) {
        // Sets bit 1 of bitField along with clearing name.
        message.bitField |= 1;
        message.name = "";
    }
    
    @Override
    public final Object dynamicMethod(final int method) {
        // Codes are shifted by one: 1 returns 1, 3 the message info, 4 a new message, 5 a builder,
        // 6 the default instance; 2 and unknown codes throw NullPointerException through throw
        // null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo(PlanetDataProto.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 3: {
                return new PlanetDataProto();
            }
            case 4: {
                return new GeneratedMessageBuilder(PlanetDataProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return PlanetDataProto.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        GeneratedMessageLite.registerDefaultInstance(PlanetDataProto.class, PlanetDataProto.DEFAULT_INSTANCE);
    }
}
