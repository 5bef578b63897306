/*
 * Protobuf-lite style message with a repeated int list and three string fields; its default
 * instance, registered once in the static block, is the base for builders, new instances and the
 * parser.
 */
package app.core;

public final class ProtoSettings extends GeneratedMessageLite {

    private static final ProtoSettings defaultInstance;
    private static volatile MessageParser parser;
    private int bitField;
    private ProtoList items = ArrayProtoList.EMPTY;
    private String name = "";
    private String url = "";
    private String path = "";

    static {
        ProtoSettings settings = new ProtoSettings();
        defaultInstance = settings;
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, settings);
    }

    public static GeneratedMessageBuilder newBuilder() {
        return (GeneratedMessageBuilder) defaultInstance.createBuilder();
    }

    public final void setName(String value) {
        // Calling getClass throws NullPointerException for a null value before the presence bit or
        // the field changes.
        value.getClass();
        this.bitField |= 1;
        this.name = value;
    }

    public final void addItem(int value) {
        ProtoList current = this.items;
        // A list that is not mutable, such as the shared EMPTY one, is not written to but replaced
        // by a copy with twice its size as capacity, so 5 items give room for 10.
        if (!((ArrayProtoList) current).mutable) {
            ArrayProtoList list = (ArrayProtoList) current;
            int size = list.size();
            this.items = list.copyWithCapacity(size + size);
        }
        ((ArrayProtoList) this.items).add(value);
    }

    @Override
    public final Object dispatch(int op, GeneratedMessageLite arg) {
        switch (DefaultValues.methodOf(op)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", "", ValueVerifier.verifier, "", "", ""});
            case 3:
                return new ProtoSettings();
            case 4:
                return new GeneratedMessageBuilder(ProtoSettings.defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets a finished parser be seen
                // without the lock, and the second check inside it keeps two threads from each
                // creating one.
                MessageParser result = ProtoSettings.parser;
                if (result == null) {
                    synchronized (ProtoSettings.class) {
                        result = ProtoSettings.parser;
                        if (result == null) {
                            result = new LazyParser(ProtoSettings.defaultInstance);
                            ProtoSettings.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }
}
