/*
 * Message type with eight private fields. Each setter also sets one bit of bitField to record that
 * the field was assigned: startTime 1, endTime 2, mode 4, title 8, label 16, duration 32 and note
 * 64. dynamicMethod returns, by index, a byte 1, message info, a new instance, a builder, the
 * shared default instance or a lazily made parser. The static block creates and registers the
 * default instance that newBuilder and dynamicMethod rely on.
 */
package app.core;

public final class ProtoRecord extends GeneratedMessageLite {

    private int bitField;
    private long startTime;
    private long endTime;
    private int mode;
    private String title;
    private String label;
    private long duration;
    private String note;

    /**
     * Strings start empty rather than null.
     */
    public ProtoRecord() {
        title = "";
        label = "";
        note = "";
    }

    public static GeneratedMessageBuilder newBuilder() {
        return (GeneratedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setStartTime(long startTime) {
        this.bitField = this.bitField | 1;
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.bitField = this.bitField | 2;
        this.endTime = endTime;
    }

    public final void setTitle(String stringValue) {
        this.bitField = this.bitField | 8;
        this.title = stringValue;
    }

    public final void setLabel(String label) {
        // A null label throws NullPointerException before the bit is set, so the state stays
        // unchanged.
        label.getClass();
        this.bitField = this.bitField | 16;
        this.label = label;
    }

    public final void setDuration(long duration) {
        this.bitField = this.bitField | 32;
        this.duration = duration;
    }

    public final void setNote(String note) {
        this.bitField = this.bitField | 64;
        this.note = note;
    }

    public final void setMode(int modeValue) {
        // Stores one less than given, e.g. setMode(3) keeps 2.
        this.mode = modeValue - 1;
        this.bitField = this.bitField | 4;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        switch (DefaultValues.methodIndex(method)) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objectInfo = {
                        "",
                        "",
                        "",
                        "",
                        ValueVerifier.verifier,
                        "",
                        "",
                        "",
                        ""
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE,
                        "",
                        objectInfo);

            case 3:
                return new ProtoRecord();

            case 4:
                return new GeneratedMessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking: the volatile field is read outside the lock and checked
                // again inside, so concurrent first calls create just one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            default:
                // Throwing null raises NullPointerException for an unhandled index.
                throw null;
        }
    }

    private final static ProtoRecord DEFAULT_INSTANCE;
    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }


    private static volatile MessageParser PARSER;

}
